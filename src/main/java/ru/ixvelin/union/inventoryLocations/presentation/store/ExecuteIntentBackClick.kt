/*
 * Forwards a back press to onBackClicked, passing whether search is currently shown.
 */
package ru.ixvelin.union.inventoryLocations.presentation.store

private suspend fun MultipleLocationsStoreFactory.MultipleLocationsExecutor.executeIntentBackClick(getState: () -> MultipleLocationsStore.State) {
    onBackClicked(getState().isShowSearch)
}
