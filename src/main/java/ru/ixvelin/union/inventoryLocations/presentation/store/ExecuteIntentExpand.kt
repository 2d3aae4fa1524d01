/*
 * Handles an expand intent by setting loading on, expanding the chosen location against the
 * current state, then setting loading off.
 */
package ru.ixvelin.union.inventoryLocations.presentation.store

private suspend fun MultipleLocationsStoreFactory.MultipleLocationsExecutor.executeIntentExpand(
    getState: () -> MultipleLocationsStore.State,
    intent: MultipleLocationsStore.Intent
) {
    dispatch(MultipleLocationsStoreFactory.Result.Loading(true))
    // The caller must pass an OnExpandingLocation intent, or this cast throws.
    val location = (intent as MultipleLocationsStore.Intent.OnExpandingLocation).location
    expandedLocation(getState, location)
    dispatch(MultipleLocationsStoreFactory.Result.Loading(false))
}
