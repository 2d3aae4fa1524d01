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
}
