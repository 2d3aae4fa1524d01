/*
 * Loads buildings for the requested page by passing it as countLoad to getBuildingsForPagination
 * and returning that Result unchanged.
 */
package ru.ixvelin.union.inventoryLocations.presentation.store

import ru.ixvelin.union.inventoryLocations.domain.LocationInventoryDomain

// Loads buildings for the given page
private suspend fun MultipleLocationsStoreFactory.MultipleLocationsExecutor.executeIntentPagination(
    getState: () -> MultipleLocationsStore.State,
    page: Long
) : Result<List<LocationInventoryDomain>> {
    return getBuildingsForPagination(getState = getState, countLoad = page)
}
