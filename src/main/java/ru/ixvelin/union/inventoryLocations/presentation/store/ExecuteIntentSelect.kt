/*
 * Handles a selection intent by setting loading on, applying the selected location through
 * selectedInventoryLocations, then setting loading off.
 */
package ru.ixvelin.union.inventoryLocations.presentation.store

private suspend fun MultipleLocationsStoreFactory.MultipleLocationsExecutor.executeIntentSelect(
    getState: () -> MultipleLocationsStore.State,
    intent: MultipleLocationsStore.Intent
) {
    dispatch(MultipleLocationsStoreFactory.Result.Loading(true))
    // The intent must be OnLocationSelected, or this cast throws.
    val location = (intent as MultipleLocationsStore.Intent.OnLocationSelected).location
    selectedInventoryLocations(getState, location)
    dispatch(MultipleLocationsStoreFactory.Result.Loading(false))
}
