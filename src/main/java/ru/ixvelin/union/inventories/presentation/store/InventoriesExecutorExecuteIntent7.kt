/*
 * Loads one page of inventories starting at the given offset, using the search text, params and
 * recently-opened flag from the current store state.
 */
package ru.ixvelin.union.inventories.presentation.store

import ru.ixvelin.union.inventories.presentation.view.InventoryView

internal suspend fun InventoriesStoreFactory.InventoriesExecutor.executeIntent7(getState: () -> InventoriesStore.State, offset: Long): Result<List<InventoryView>> {
    val params = getState().params
    val searchText = getState().searchText
    val areRecentlyOpenedNeedToBeLoaded = getState().areRecentlyOpenedNeedToBeLoaded
    // The Result from getInventories is returned unchanged, so a failure reaches the caller inside
    // the Result.
    return getInventories(searchText = searchText, params = params, offset = offset, areRecentlyOpenedNeedToBeLoaded = areRecentlyOpenedNeedToBeLoaded)
}
