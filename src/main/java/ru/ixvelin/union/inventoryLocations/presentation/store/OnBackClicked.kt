/*
 * Handles back: with search shown, it only hides search by dispatching false; otherwise it
 * publishes a GoBack label to the store's listeners.
 */
package ru.ixvelin.union.inventoryLocations.presentation.store

import ru.ixvelin.union.inventoryLocations.presentation.store.MultipleLocationsStore.Label
import ru.ixvelin.union.inventoryLocations.presentation.store.MultipleLocationsStoreFactory.Result

internal fun MultipleLocationsStoreFactory.MultipleLocationsExecutor.onBackClicked(
    isShowSearch: Boolean
) {
    if (isShowSearch) {
        dispatch(Result.IsShowSearch(false))
    } else publish(Label.GoBack())
}
