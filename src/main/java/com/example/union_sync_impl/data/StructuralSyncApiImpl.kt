package com.example.union_sync_impl.data

import com.example.union_sync_api.data.StructuralSyncApi
import com.example.union_sync_api.entity.StructuralSyncEntity
import com.example.union_sync_impl.dao.StructuralDao
import com.example.union_sync_impl.data.mapper.toStructuralSyncEntity
import org.openapitools.client.apis.StructuralUnitControllerApi

/**
 * Structural units form a tree by parentId; offline from the database, online from the server.
 */
class StructuralSyncApiImpl(
    private val structuralDao: StructuralDao,
    private val structuralUnitControllerApi: StructuralUnitControllerApi
) : StructuralSyncApi {
    override suspend fun getStructuralById(id: String?, isOnlineMode: Boolean): StructuralSyncEntity? {
        if (id == null) return null
        return if (!isOnlineMode) {
            structuralDao.getStructuralById(id)?.toStructuralSyncEntity()
        } else {
            structuralUnitControllerApi.getById(id).value?.toStructuralSyncEntity()
        }
    }

    override suspend fun getStructuralFullPath(
        id: String?,
        structuralList: MutableList<StructuralSyncEntity>,
        isOnlineMode: Boolean
    ): List<StructuralSyncEntity> {
        var structural = getStructuralById(id, isOnlineMode)
        // A unit seen twice means a loop in the data; the walk stops there.
        while (structural != null && structuralList.none { it.id == structural?.id }) {
            structuralList.add(0, structural)
            structural = getStructuralById(structural.parentId, isOnlineMode)
        }
        return structuralList
    }
}
