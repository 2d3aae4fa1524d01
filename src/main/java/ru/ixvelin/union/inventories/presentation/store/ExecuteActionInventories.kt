/*
 * Fetches one page of inventories by passing the page as offset, together with the current state's
 * search text, filter params and recently-opened flag, to the executor's getInventories.
 */
package ru.ixvelin.union.inventories.presentation.store

import ru.ixvelin.union.inventories.presentation.view.InventoryView

internal class ExecuteActionInventories(
    private val getState: () -> InventoriesStore.State,
    private val executor: InventoriesStoreFactory.InventoriesExecutor
) {
    /**
     * getState is called once per argument, so each value comes from the state current at that
     * call.
     */
    suspend operator fun invoke(page: Long): Result<List<InventoryView>> =
        executor.getInventories(
            searchText = getState().searchText,
            params = getState().params,
            offset = page,
            areRecentlyOpenedNeedToBeLoaded = getState().areRecentlyOpenedNeedToBeLoaded
        )
}
