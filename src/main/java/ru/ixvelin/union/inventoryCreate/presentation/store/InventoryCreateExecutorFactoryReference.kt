/*
 * Wraps an InventoryCreateStoreFactory as a no-argument function, so each call builds a new
 * executor from that factory.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor

private class InventoryCreateExecutorFactoryReference(
    private val receiver: InventoryCreateStoreFactory
) : () -> Executor<InventoryCreateStore.Intent, Unit, InventoryCreateStore.State, InventoryCreateStoreFactory.Result, InventoryCreateStore.Label> {
    override fun invoke() =
        this.receiver.createExecutor()
}
