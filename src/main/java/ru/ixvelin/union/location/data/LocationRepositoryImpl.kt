/*
 * Reads locations through the sync API, passing the current online mode on each call. Where a list
 * comes back, sync entities are mapped to domain locations.
 */
package ru.ixvelin.union.location.data

import com.example.union_sync_api.data.LocationSyncApi
import com.example.union_sync_api.entity.LocationSyncEntity
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.location.data.mapper.toLocationDomain
import ru.ixvelin.union.location.domain.dependencies.LocationRepository
import ru.ixvelin.union.location.domain.entity.LocationDomain

/** Places from the local database or the server, as the online mode says. */
class LocationRepositoryImpl(
    private val locationSyncApi: LocationSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : LocationRepository {

    /**
     * The selected place's id is the parent filter, so a null place sends a null parentId.
     */
    override suspend fun getPlaceList(
        selectedPlace: LocationDomain?,
        searchText: String,
        offset: Long?,
        limit: Long?
    ): List<LocationDomain> = locationSyncApi.getLocations(
        parentId = selectedPlace?.id,
        textQuery = searchText,
        offset = offset,
        limit = limit,
        isOnlineMode = isOnlineModeUseCase.execute()
    ).map { it.toLocationDomain() }

    /**
     * Returns the sync entity without mapping, unlike the list methods. The result may be null.
     */
    override suspend fun getLocationById(locationId: String): LocationSyncEntity? =
        locationSyncApi.getLocationById(locationId, isOnlineModeUseCase.execute())

    /**
     * Returns ids only, with the online mode passed on as elsewhere.
     */
    override suspend fun getAllLocationsIdsByParent(parentId: String): List<String> =
        locationSyncApi.getAllLocationsIdsByParentId(parentId, isOnlineModeUseCase.execute())

    /**
     * Puts the given locations first and the fetched path after them. For example, [A] with a
     * fetched path of [B, C] gives [A, B, C].
     */
    override suspend fun getLocationFullPath(childId: String, locations: List<LocationDomain>): List<LocationDomain> =
        locations + locationSyncApi.getLocationFullPath(childId, isOnlineModeUseCase.execute()).map { it.toLocationDomain() }
}
