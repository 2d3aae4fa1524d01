/*
 * Accumulates each emitted batch of inventories and publishes the running total to the store.
 */
package ru.ixvelin.union.inventories.presentation.store

import kotlinx.coroutines.flow.FlowCollector
import ru.ixvelin.union.inventories.presentation.view.InventoryView

internal class ListenInventoriesCollector(private val allInventories: MutableList<InventoryView>,
                                          private val executor: InventoriesStoreFactory.InventoriesExecutor)
    : FlowCollector<List<InventoryView>> {

    /**
     * With two emissions of 10 items, the store receives 10 and then 20 items; loading is set to
     * false after every emission.
     */
    override suspend fun emit(value: List<InventoryView>) {
        allInventories.addAll(value)
        executor.dispatch(InventoriesStoreFactory.Result.Inventories(allInventories))
        executor.dispatch(InventoriesStoreFactory.Result.Loading(false))
    }
}
