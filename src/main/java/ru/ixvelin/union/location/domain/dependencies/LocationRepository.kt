/*
 * Declares the suspending data-access contract for locations: searchable place lists, lookup by
 * id, child-id queries by parent and path building.
 */
package ru.ixvelin.union.location.domain.dependencies

import com.example.union_sync_api.entity.LocationSyncEntity
import ru.ixvelin.union.location.domain.entity.LocationDomain

interface LocationRepository {
    /**
     * Nullable offset and limit let callers request a page or skip paging.
     */
    suspend fun getPlaceList(
        selectedPlace: LocationDomain?,
        searchText: String,
        offset: Long?,
        limit: Long?
    ): List<LocationDomain>

    /**
     * Returns the raw sync entity, or null when none matches.
     */
    suspend fun getLocationById(locationId: String): LocationSyncEntity?

    suspend fun getAllLocationsIdsByParent(parentId: String): List<String>

    suspend fun getLocationFullPath(
        childId: String,
        locations: List<LocationDomain>
    ): List<LocationDomain>
}
