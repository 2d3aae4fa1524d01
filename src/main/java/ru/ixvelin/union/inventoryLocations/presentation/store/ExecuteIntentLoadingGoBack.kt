/*
 * Sends a GoBack label carrying the current inventory locations, with loading set on before and
 * off after.
 */
package ru.ixvelin.union.inventoryLocations.presentation.store

private suspend fun MultipleLocationsStoreFactory.MultipleLocationsExecutor.executeIntentLoadingGoBack(getState: () -> MultipleLocationsStore.State) {
    dispatch(MultipleLocationsStoreFactory.Result.Loading(true))
    publish(
        MultipleLocationsStore.Label.GoBack(
            InventoryLocationArguments(
                getState().inventoryLocations
            )
        )
    )
    dispatch(MultipleLocationsStoreFactory.Result.Loading(false))
}
