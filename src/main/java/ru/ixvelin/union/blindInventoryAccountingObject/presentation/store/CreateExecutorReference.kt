/*
 * Forwards each invoke to the given factory's createExecutor, exposing it as a zero-argument
 * function that returns an executor over the store's Intent, State, Result and Label types.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import kotlin.Unit

private class CreateExecutorReference(
        private val receiver: BlindInventoryAccountingObjectStoreFactory
    ) : () -> Executor<BlindInventoryAccountingObjectStore.Intent, Unit, BlindInventoryAccountingObjectStore.State, BlindInventoryAccountingObjectStoreFactory.Result, BlindInventoryAccountingObjectStore.Label> {
        override fun invoke() = receiver.createExecutor()
    }
