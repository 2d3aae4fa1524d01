/*
 * Turns a location into a new inventory location entry with a random id, copying its id and type;
 * a null location yields null.
 */
package ru.ixvelin.union.inventoryLocations.presentation.store

import java.util.UUID

import kotlinx.coroutines.coroutineScope

import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationDomain
import ru.ixvelin.union.inventoryLocations.domain.LocationInventoryDomain

internal suspend fun MultipleLocationsStoreFactory.MultipleLocationsExecutor.makeInventoryLocation(
    location: LocationInventoryDomain?
): InventoryLocationDomain? = coroutineScope {
    location?.let {
        // Ids differ on every call, so callers match entries by locationId.
        InventoryLocationDomain(
            id = UUID.randomUUID().toString(),
            locationId = it.id,
            locationType = it.locationType
        )
    }
}
