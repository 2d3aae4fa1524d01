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

    /**
     * One level of the tree: the children of parentId (the top level when null) whose name holds textQuery,
     * of the balance unit when one is given, a page of them.
     */
    suspend fun getStructurals(
        parentId: String?,
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        balanceUnitId: String?,
        isOnlineMode: Boolean
    ): List<StructuralSyncEntity>
}
