package com.example.union_sync_api.data

import com.example.union_sync_api.entity.StructuralSyncEntity

interface StructuralSyncApi {
    suspend fun getStructuralById(id: String?, isOnlineMode: Boolean): StructuralSyncEntity?

    /**
     * Adds the unit and its parents to structuralList, the root first, and returns it.
     */
    suspend fun getStructuralFullPath(
        id: String?,
        structuralList: MutableList<StructuralSyncEntity>,
        isOnlineMode: Boolean
    ): List<StructuralSyncEntity>
}
