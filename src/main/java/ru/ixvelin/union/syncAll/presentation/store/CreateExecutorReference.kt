/*
 * Binds SyncAllStoreFactory.createExecutor to a receiver as a no-argument function object; invoke
 * forwards the call to that receiver and returns the executor it builds.
 */
package ru.ixvelin.union.syncAll.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor

import kotlin.Unit
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CreateExecutorReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        SyncAllStoreFactory::class.java,
        "createExecutor",
        "createExecutor()Lcom/arkivanov/mvikotlin/core/store/Executor;",
        0
    ), Function0<Executor<SyncAllStore.Intent, Unit, SyncAllStore.State, SyncAllStoreFactory.Result, SyncAllStore.Label>> {

    override fun invoke(): Executor<SyncAllStore.Intent, Unit, SyncAllStore.State, SyncAllStoreFactory.Result, SyncAllStore.Label> {
        // The receiver must be a SyncAllStoreFactory, otherwise this cast throws
        // ClassCastException.
        return (this.receiver as SyncAllStoreFactory).createExecutor()
    }
}
