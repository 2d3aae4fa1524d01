/*
 * Lists equipment types and reads single ones, by mode. Offline, the search text and paging go
 * into the SQL query. Online, they go to the server, with PageGetter turning offset and limit into
 * the page index and size.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.EquipmentTypeSyncApi
import com.example.union_sync_api.entity.EquipmentTypeSyncEntity
import com.example.union_sync_impl.dao.EquipmentTypeDao
import com.example.union_sync_impl.dao.sqlEquipmentTypeQuery
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import org.openapitools.client.apis.EquipmentTypeControllerApi

/**
 * Offline, reads the database that the sync filled; online, asks the server.
 */
class EquipmentTypeSyncApiImpl(
    private val equipmentTypeDao: EquipmentTypeDao,
    private val equipmentTypeControllerApi: EquipmentTypeControllerApi
) : EquipmentTypeSyncApi {
    override suspend fun getEquipmentTypes(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<EquipmentTypeSyncEntity> = if (!isOnlineMode) {
        equipmentTypeDao.getAll(sqlEquipmentTypeQuery(textQuery = textQuery, offset = offset, limit = limit)).map { it.toSyncEntity() }
    } else {
        val pageGetter = PageGetter(offset, limit)
        // A null list in the server's response gives an empty result.
        equipmentTypeControllerApi.getAll(textQuery, pageGetter.getPage(pageGetter.pageSize), pageGetter.pageSize)
            .list?.map { it.toSyncEntity() }.orEmpty()
    }

    /**
     * A missing type, whether local or in the server's response, throws IllegalArgumentException
     * naming the id instead of returning null.
     */
    override suspend fun getEquipmentTypeDetail(id: String, isOnlineMode: Boolean): EquipmentTypeSyncEntity = if (!isOnlineMode) {
        requireNotNull(equipmentTypeDao.getById(id)) { "No equipment type $id" }.toSyncEntity()
    } else {
        requireNotNull(equipmentTypeControllerApi.getById(id).value) { "No equipment type $id" }.toSyncEntity()
    }
}
