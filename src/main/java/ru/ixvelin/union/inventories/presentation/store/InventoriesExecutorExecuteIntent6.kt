package ru.ixvelin.union.inventories.presentation.store

/**
 * Caller must pass OnSearchTextChanged; any other intent throws ClassCastException here.
 */
internal suspend fun InventoriesStoreFactory.InventoriesExecutor.executeIntent6(intent1: InventoriesStore.Intent, getState1: () -> InventoriesStore.State) {
    onSearchTextChanged((intent1 as InventoriesStore.Intent.OnSearchTextChanged).searchText, getState = getState1)
}
