/*
 * Handles a successfully loaded page: the list passes through the executor's withViewedInventories
 * before it is dispatched as the new inventories result.
 */
package ru.ixvelin.union.inventories.presentation.store

import ru.ixvelin.union.inventories.presentation.view.InventoryView

internal class PaginatorSuccessHandler(private val executor: InventoriesStoreFactory.InventoriesExecutor) {

    suspend operator fun invoke(list: List<InventoryView>) {
        executor.dispatch(
                InventoriesStoreFactory.Result.Inventories(
                        inventories = executor.withViewedInventories(list)
                )
        )
    }
}
