/*
 * Fetches one page of inventories at an offset through the executor, with the search text fixed
 * for the loader's lifetime.
 */
package ru.ixvelin.union.inventories.presentation.store

import ru.ixvelin.union.inventories.presentation.view.InventoryView

internal class InventoriesPageLoader(private val executor: InventoriesStoreFactory.InventoriesExecutor,
                                     private val searchText: String,
                                     private val getState: () -> InventoriesStore.State) {

    /**
     * State is reread on each call, so each page uses the current params and recently-opened flag.
     */
    suspend operator fun invoke(offset: Long): Result<List<InventoryView>> {
        return executor.getInventories(
                searchText,
                getState().params,
                offset,
                getState().areRecentlyOpenedNeedToBeLoaded
        )
    }
}
