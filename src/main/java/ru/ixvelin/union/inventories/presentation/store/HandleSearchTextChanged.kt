/*
 * Takes the search text from an OnSearchTextChanged intent and passes it, with the state getter,
 * to onSearchTextChanged.
 */
package ru.ixvelin.union.inventories.presentation.store

internal suspend fun InventoriesStoreFactory.InventoriesExecutor.handleSearchTextChanged(intent: InventoriesStore.Intent, getState: () -> InventoriesStore.State) {
    // The cast throws a ClassCastException if this is called with any other intent type.
    onSearchTextChanged((intent as InventoriesStore.Intent.OnSearchTextChanged).searchText, getState = getState)
}
