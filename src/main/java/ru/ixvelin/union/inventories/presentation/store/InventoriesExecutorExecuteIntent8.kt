/*
 * Fetches inventories from the given offset, filtered by the state's current search text and
 * params, and tells the loader whether recently opened items are needed.
 */
package ru.ixvelin.union.inventories.presentation.store

import ru.ixvelin.union.inventories.presentation.view.InventoryView

internal suspend fun InventoriesStoreFactory.InventoriesExecutor.executeIntent8(getState: () -> InventoriesStore.State, offset: Long): Result<List<InventoryView>> {
    val params = getState().params
    val searchText = getState().searchText
    val areRecentlyOpenedNeedToBeLoaded = getState().areRecentlyOpenedNeedToBeLoaded
    // Nothing here unwraps or recovers the Result, so the caller decides how to handle a failure.
    return getInventories(searchText = searchText, params = params, offset = offset, areRecentlyOpenedNeedToBeLoaded = areRecentlyOpenedNeedToBeLoaded)
}
