/*
 * Forwards location queries to the repository and normalizes the optional inputs first.
 */
package ru.ixvelin.union.location.domain

import ru.ixvelin.union.location.domain.dependencies.LocationRepository
import ru.ixvelin.union.location.domain.entity.LocationDomain

/** Browses the location tree: a null location stands for its top level. */
class LocationInteractor(private val repository: LocationRepository) {

    /**
     * A null search text is sent as an empty string.
     */
    suspend fun getPlaceList(
        inventoryLocation: LocationDomain?,
        searchData: String?,
        offset: Long?,
        limit: Long?
    ): List<LocationDomain> = repository.getPlaceList(inventoryLocation, searchData.orEmpty(), offset, limit)

    /**
     * A null childId skips the lookup and returns null, not the given locations.
     */
    suspend fun getLocationFullPath(childId: String?, locations: List<LocationDomain>): List<LocationDomain>? =
        childId?.let { repository.getLocationFullPath(it, locations) }
}
