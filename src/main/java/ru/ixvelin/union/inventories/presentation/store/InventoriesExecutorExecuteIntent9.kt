/*
 * Requests a page of inventories at the given offset, built from three values read from the
 * current store state: search text, params and the recently-opened flag.
 */
package ru.ixvelin.union.inventories.presentation.store

import ru.ixvelin.union.inventories.presentation.view.InventoryView

internal suspend fun InventoriesStoreFactory.InventoriesExecutor.executeIntent9(getState: () -> InventoriesStore.State, offset: Long): Result<List<InventoryView>> {
    val params = getState().params
    val searchText = getState().searchText
    val areRecentlyOpenedNeedToBeLoaded = getState().areRecentlyOpenedNeedToBeLoaded
    // The outcome, success or failure, comes back wrapped in the Result returned by
    // getInventories.
    return getInventories(searchText = searchText, params = params, offset = offset, areRecentlyOpenedNeedToBeLoaded = areRecentlyOpenedNeedToBeLoaded)
}
