package ru.ixvelin.union.inventoryLocations.data

import com.example.union_sync_api.data.InventoryLocationSyncApi
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationDomain
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationRepository
import ru.ixvelin.union.inventoryLocations.domain.LocationInventoryDomain

class InventoryLocationRepositoryImpl(
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val inventoryLocationSyncApi: InventoryLocationSyncApi,
) : InventoryLocationRepository {

    /**
     * A null locations list becomes an empty list through orEmpty, so the sync API is always
     * handed a list and never null.
     */
    override suspend fun updateInventoryLocations(
        inventoryId: String,
        locations: List<InventoryLocationDomain>?,
        userUpdated: String
    ) {
        // Each entity is tagged with the inventory's id.
        val entities = locations.orEmpty().map { it.toSyncEntity(inventoryId) }
        // The mode is read per call and not cached in a field, so it reflects the state at the
        // moment of the update.
        val isOnlineMode = isOnlineModeUseCase.execute()
        inventoryLocationSyncApi.updateInventoryLocations(inventoryId, entities, userUpdated, isOnlineMode)
    }

    /**
     * Performs a one-to-one mapping, so the returned list has exactly as many items, in the same
     * order, as the sync API returned.
     */
    override suspend fun getInventoryLocationsById(
        inventoryId: String
    ): List<InventoryLocationDomain> {

        val isOnlineMode = isOnlineModeUseCase.execute()
        val resultSyncEntity = inventoryLocationSyncApi.getInventoryLocations(
            inventoryId = inventoryId,
            isOnlineMode = isOnlineMode,
        )
        return resultSyncEntity.map { it.toDomain() }
    }

    /**
     * Buildings form the top level and take no parent id. Floors, premises and workplaces below
     * each take the id of their parent level.
     */
    override suspend fun getBuildings(
        offset: Long?,
        limit: Long?,
        searchQuery: String?
    ): List<LocationInventoryDomain> {
        val isOnlineMode = isOnlineModeUseCase.execute()
        val entity = inventoryLocationSyncApi.getBuildings(
            isOnlineMode = isOnlineMode,
            offset = offset,
            limit = limit,
            searchQuery = searchQuery,
        )
        return entity.map { it.toDomain() }
    }

    /**
     * Passes the nullable buildingId, the paging values and the search query through unchanged.
     * isPaginationEnabled travels with them, so any filtering or paging happens inside the sync
     * API.
     */
    override suspend fun getFloors(
        buildingId: String?,
        offset: Long?,
        limit: Long?,
        searchQuery: String?,
        isPaginationEnabled: Boolean
    ): List<LocationInventoryDomain> {
        val isOnlineMode = isOnlineModeUseCase.execute()
        val entity = inventoryLocationSyncApi.getFloors(
            buildingId = buildingId,
            isOnlineMode = isOnlineMode,
            offset = offset,
            limit = limit,
            searchQuery = searchQuery,
            isPaginationEnabled = isPaginationEnabled
        )
        return entity.map { it.toDomain() }
    }

    /**
     * Works like getFloors one level down: floorId selects the premises, and every argument is
     * forwarded as given.
     */
    override suspend fun getPremises(
        floorId: String?,
        offset: Long?,
        limit: Long?,
        searchQuery: String?,
        isPaginationEnabled: Boolean
    ): List<LocationInventoryDomain> {
        val isOnlineMode = isOnlineModeUseCase.execute()
        val entity = inventoryLocationSyncApi.getPremises(
            floorId = floorId,
            isOnlineMode = isOnlineMode,
            offset = offset,
            limit = limit,
            searchQuery = searchQuery,
            isPaginationEnabled = isPaginationEnabled
        )
        return entity.map { it.toDomain() }
    }

    /**
     * The lowest level of the chain: workplaces are looked up by premisesId, with the same paging
     * arguments as the levels above.
     */
    override suspend fun getWorkPlaces(
        premisesId: String?,
        offset: Long?,
        limit: Long?,
        searchQuery: String?,
        isPaginationEnabled: Boolean
    ): List<LocationInventoryDomain> {
        val isOnlineMode = isOnlineModeUseCase.execute()
        val entity = inventoryLocationSyncApi.getWorkPlaces(
            premisesId = premisesId,
            isOnlineMode = isOnlineMode,
            offset = offset,
            limit = limit,
            searchQuery = searchQuery,
            isPaginationEnabled = isPaginationEnabled
        )
        return entity.map { it.toDomain() }
    }

    /**
     * The by-id lookups return a non-null domain object and add no handling of their own, so a
     * missing id is dealt with entirely by the sync API call.
     */
    override suspend fun getBuildingsById(buildingId: String): LocationInventoryDomain {
        val isOnlineMode = isOnlineModeUseCase.execute()
        return inventoryLocationSyncApi.getBuildingsById(
            buildingId, isOnlineMode
        ).toDomain()
    }

    override suspend fun getFloorsById(floorId: String): LocationInventoryDomain {
        val isOnlineMode = isOnlineModeUseCase.execute()
        return inventoryLocationSyncApi.getFloorsById(
            floorId, isOnlineMode
        ).toDomain()
    }

    override suspend fun getPremisesById(premisesId: String): LocationInventoryDomain {

        val isOnlineMode = isOnlineModeUseCase.execute()
        return inventoryLocationSyncApi.getPremisesById(
            premisesId, isOnlineMode
        ).toDomain()
    }

    override suspend fun getWorkPlacesById(workPlaceId: String): LocationInventoryDomain {
        val isOnlineMode = isOnlineModeUseCase.execute()
        return inventoryLocationSyncApi.getWorkPlacesById(
            workPlaceId, isOnlineMode
        ).toDomain()
    }
}
