/*
 * Supplies the paginator with a page of inventories, passing the page number as offset along with
 * the state's search text, params and recently-opened flag.
 */
package ru.ixvelin.union.inventories.presentation.store

import ru.ixvelin.union.inventories.presentation.view.InventoryView

internal class ExecuteIntentLoadPage(
    private val getState: () -> InventoriesStore.State,
    private val executor: InventoriesStoreFactory.InventoriesExecutor
) {
    /**
     * Each argument calls getState separately, so each one reads the state current at that call.
     */
    suspend operator fun invoke(page: Long): Result<List<InventoryView>> =
        executor.getInventories(
            searchText = getState().searchText,
            params = getState().params,
            offset = page,
            areRecentlyOpenedNeedToBeLoaded = getState().areRecentlyOpenedNeedToBeLoaded
        )
}
