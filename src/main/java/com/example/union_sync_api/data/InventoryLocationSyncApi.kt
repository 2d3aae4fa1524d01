/*
 * Declares suspend reads and one update for an inventory's locations, plus lists and by-id lookups
 * for buildings, floors, premises and work places. The floor, premise and work place queries each
 * take an optional id of the level above, paging bounds, a search query and an isPaginationEnabled
 * flag that defaults to false. Every by-id lookup returns a non-null entity, and every call takes
 * isOnlineMode.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.BuildingSyncEntity
import com.example.union_sync_api.entity.FloorSyncEntity
import com.example.union_sync_api.entity.InventoryLocationSyncEntity
import com.example.union_sync_api.entity.PremiseSyncEntity
import com.example.union_sync_api.entity.WorkPlaceSyncEntity

interface InventoryLocationSyncApi {
    suspend fun getInventoryLocations(inventoryId: String, isOnlineMode: Boolean): List<InventoryLocationSyncEntity>
    /**
     * The whole location list for the inventory is sent together with userUpdated. Nothing is
     * returned.
     */
    suspend fun updateInventoryLocations(
        inventoryId: String,
        locations: List<InventoryLocationSyncEntity>,
        userUpdated: String,
        isOnlineMode: Boolean
    )

    /**
     * getBuildings has no parent filter and no isPaginationEnabled flag. offset and limit have no
     * defaults, so callers must pass them, even as null.
     */
    suspend fun getBuildings(isOnlineMode: Boolean,
                             offset: Long?,
                             limit: Long?,
                             searchQuery: String? = null): List<BuildingSyncEntity>

    suspend fun getBuildingsById(buildingId: String, isOnlineMode: Boolean): BuildingSyncEntity

    /**
     * buildingId defaults to null, so callers may omit the building filter. The same holds for
     * floorId and premisesId below.
     */
    suspend fun getFloors(
        buildingId: String? = null,
        isOnlineMode: Boolean,
        offset: Long?,
        limit: Long?,
        searchQuery: String? = null,
        isPaginationEnabled: Boolean = false
    ): List<FloorSyncEntity>

    suspend fun getFloorsById(floorId: String, isOnlineMode: Boolean): FloorSyncEntity

    suspend fun getPremises(
        floorId: String? = null,
        isOnlineMode: Boolean,
        offset: Long?,
        limit: Long?,
        searchQuery: String? = null,
        isPaginationEnabled: Boolean = false
    ): List<PremiseSyncEntity>


    suspend fun getPremisesById(premisesId: String, isOnlineMode: Boolean): PremiseSyncEntity

    suspend fun getWorkPlaces(
        premisesId: String? = null,
        isOnlineMode: Boolean,
        offset: Long?,
        limit: Long?,
        searchQuery: String? = null,
        isPaginationEnabled: Boolean = false
    ): List<WorkPlaceSyncEntity>

    suspend fun getWorkPlacesById(workPlaceId: String, isOnlineMode: Boolean): WorkPlaceSyncEntity

}
