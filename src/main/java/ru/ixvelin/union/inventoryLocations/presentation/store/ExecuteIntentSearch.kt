/*
 * Takes the new search text from an OnSearchTextChanged intent and hands it, with the state
 * getter, to onSearchTextChanged.
 */
package ru.ixvelin.union.inventoryLocations.presentation.store

private suspend fun MultipleLocationsStoreFactory.MultipleLocationsExecutor.executeIntentSearch(
    getState: () -> MultipleLocationsStore.State,
    intent: MultipleLocationsStore.Intent
) {
    val searchText = (intent as MultipleLocationsStore.Intent.OnSearchTextChanged).searchText
    onSearchTextChanged(getState, searchText)
}
