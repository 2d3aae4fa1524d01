/*
 * Serves structural units from the local database when offline or from the server when online.
 * Single lookups drive the path walk, which climbs parentId links until the parent is null or
 * already seen. The listing filters by parent, text and balance unit. Only the offline listing
 * switches to the IO dispatcher; the other calls run in the caller's context.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.StructuralSyncApi
import com.example.union_sync_api.entity.StructuralSyncEntity
import com.example.union_sync_impl.dao.StructuralDao
import com.example.union_sync_impl.dao.sqlStructuralsQuery
import com.example.union_sync_impl.data.mapper.toStructuralSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.StructuralUnitControllerApi

/**
 * Structural units form a tree by parentId; offline from the database, online from the server.
 */
class StructuralSyncApiImpl(
    private val structuralDao: StructuralDao,
    private val structuralUnitControllerApi: StructuralUnitControllerApi
) : StructuralSyncApi {
    /**
     * A null id returns null without a query. Online, a null value in the response also gives
     * null, so both modes report a missing unit the same way.
     */
    override suspend fun getStructuralById(id: String?, isOnlineMode: Boolean): StructuralSyncEntity? {
        if (id == null) return null
        return if (!isOnlineMode) {
            structuralDao.getStructuralById(id)?.toStructuralSyncEntity()
        } else {
            structuralUnitControllerApi.getById(id).value?.toStructuralSyncEntity()
        }
    }

    /**
     * The caller's list is filled in place and the same instance is returned. Units already in it
     * count as seen, so the walk also stops at them. Starting from C with parent B with parent A
     * and an empty list, the result is [A, B, C].
     */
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

    override suspend fun getStructurals(
        parentId: String?,
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        balanceUnitId: String?,
        isOnlineMode: Boolean
    ): List<StructuralSyncEntity> = if (!isOnlineMode) {
        // the DAO's raw query blocks, so it runs off the main thread
        withContext(Dispatchers.IO) {
            structuralDao.getStructuralsByParentId(sqlStructuralsQuery(parentId, textQuery, offset, limit, balanceUnitId))
        }.map { it.toStructuralSyncEntity() }
    } else {
        // Online, PageGetter turns offset and limit into a page number and page size. A null list
        // in the response gives an empty result.
        val pageGetter = PageGetter(offset, limit)
        structuralUnitControllerApi.getAll(
            textQuery, pageGetter.getPage(pageGetter.pageSize), pageGetter.pageSize, parentId, balanceUnitId
        ).list.orEmpty().map { it.toStructuralSyncEntity() }
    }
}
