/*
 * Adapts a TransitStoreFactory into a no-argument function that returns receiver.createExecutor()
 * each time it is invoked.
 */
package ru.ixvelin.union.transit.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor


internal class TransitStoreFactoryCreateExecutorReference(
    private val receiver: TransitStoreFactory
) : Function0<Executor<TransitStore.Intent, Unit, TransitStore.State, TransitStoreFactory.Result, TransitStore.Label>> {

    override fun invoke(): Executor<TransitStore.Intent, Unit, TransitStore.State, TransitStoreFactory.Result, TransitStore.Label> = receiver.createExecutor()

}
