/*
 * Lists label types and reads one by id, from SQL queries offline and from the server online.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.LabelTypeSyncApi
import com.example.union_sync_api.entity.LabelTypeSyncEntity
import com.example.union_sync_impl.dao.LabelTypeDao
import com.example.union_sync_impl.dao.sqlLabelTypeQuery
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import org.openapitools.client.apis.LabelTypeControllerApi

/**
 * Offline, search and paging are built into the SQL query. Online, PageGetter turns offset and
 * limit into the page index and size sent to the server.
 */
class LabelTypeSyncApiImpl(
    private val labelTypeDao: LabelTypeDao,
    private val labelTypeControllerApi: LabelTypeControllerApi
) : LabelTypeSyncApi {
    override suspend fun getLabelTypes(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<LabelTypeSyncEntity> = if (!isOnlineMode) {
        labelTypeDao.getLabelTypes(sqlLabelTypeQuery(textQuery, offset, limit)).map { it.toSyncEntity() }
    } else {
        val pageGetter = PageGetter(offset, limit)
        // The response itself may be null, and a null response or list gives an empty result.
        labelTypeControllerApi.getLabelType(textQuery, pageGetter.getPage(pageGetter.pageSize), pageGetter.pageSize)
            ?.list?.map { it.toSyncEntity() }.orEmpty()
    }

    override suspend fun getLabelTypeById(id: String, isOnlineMode: Boolean): LabelTypeSyncEntity =
        if (!isOnlineMode) {
            // Offline, the DAO's row is mapped as returned.
            labelTypeDao.getById(id).toSyncEntity()
        } else {
            // Online, a null response or value throws IllegalArgumentException naming the id.
            requireNotNull(labelTypeControllerApi.getLabelTypeById(id)?.value) { "No label type $id" }.toSyncEntity()
        }
}
