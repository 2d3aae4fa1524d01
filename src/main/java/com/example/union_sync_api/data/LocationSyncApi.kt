package com.example.union_sync_api.data

import com.example.union_sync_api.entity.LocationSyncEntity

interface LocationSyncApi {
    suspend fun getLocationById(id: String?, isOnlineMode: Boolean): LocationSyncEntity?

    suspend fun getLocationsByIds(ids: List<String>, isOnlineMode: Boolean): List<LocationSyncEntity>

    /**
     * The location and its parents, the root first; an unknown or null id gives an empty list.
     */
    suspend fun getLocationFullPath(idLocation: String?, isOnlineMode: Boolean): List<LocationSyncEntity>

    /**
     * Ids of every location below the parent, at any depth.
     */
    suspend fun getAllLocationsIdsByParentId(parentId: String, isOnlineMode: Boolean): List<String>

    /**
     * One level of the tree: the children of parentId (the top level when null) whose name holds textQuery, a page of them.
     */
    suspend fun getLocations(
        parentId: String?,
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<LocationSyncEntity>
}
