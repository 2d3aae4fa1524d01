/*
 * Adapts a store factory into a no-argument function that yields its MVIKotlin executor, so the
 * factory's executor can be supplied wherever an executor-creating lambda is expected.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor

/**
 * Unit fills the executor's action type parameter, and Result is the message type passed to the
 * reducer.
 */
internal class InventoryNomenclatureStoreFactoryCreateExecutor(
    private val receiver: InventoryNomenclatureStoreFactory,
) : () -> Executor<
        InventoryNomenclatureStore.Intent,
        Unit,
        InventoryNomenclatureStore.State,
        InventoryNomenclatureStoreFactory.Result,
        InventoryNomenclatureStore.Label
        > {
    override fun invoke(): Executor<
            InventoryNomenclatureStore.Intent,
            Unit,
            InventoryNomenclatureStore.State,
            InventoryNomenclatureStoreFactory.Result,
            InventoryNomenclatureStore.Label
            > {
        // Every call delegates again, so whether a fresh executor comes back depends on
        // createExecutor.
        return receiver.createExecutor()
    }
}
