package ru.ixvelin.union.inventoryLocations.presentation.store

import ru.ixvelin.union.inventoryLocations.domain.LocationInventoryDomain

// Loads buildings using the default pagination arguments
private suspend fun MultipleLocationsStoreFactory.MultipleLocationsExecutor.executeActionPagination(
    getState: () -> MultipleLocationsStore.State
) : Result<List<LocationInventoryDomain>> =
    getBuildingsForPagination(getState = getState)
