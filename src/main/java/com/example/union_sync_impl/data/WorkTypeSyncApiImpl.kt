/*
 * Answers work type queries from the local DAO when offline, or from the remote controller API
 * when online. It maps both kinds of result to WorkTypeSyncEntity, and every call runs on the IO
 * dispatcher.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.WorkTypeSyncApi
import com.example.union_sync_api.entity.WorkTypeSyncEntity
import com.example.union_sync_impl.dao.WorkTypeDao
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.WorkTypeControllerApi

class WorkTypeSyncApiImpl(
    val workTypeDao: WorkTypeDao,
    val workTypeControllerApi: WorkTypeControllerApi
) : WorkTypeSyncApi {
    override suspend fun getAll(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<WorkTypeSyncEntity> = withContext(Dispatchers.IO) {
        if (!isOnlineMode) {
            // Offline reads ignore textQuery. A missing limit returns all rows, and a missing
            // offset starts from the first row.
            workTypeDao.getAll(limit = limit ?: Long.MAX_VALUE, offset = offset ?: 0)
                .map { workTypeEntity ->
                    workTypeEntity.toSyncEntity()
                }
        } else {
            // Online reads pass the server a page taken from PageGetter's pageSize and getPage.
            // The limit is sent unchanged, and a null list in the response becomes an empty
            // result.
            val syncPageGetter = PageGetter(offset, limit)
            val pageSize = syncPageGetter.pageSize
            val page = syncPageGetter.getPage(pageSize)
            workTypeControllerApi.getAll(textQuery, page, limit)
                .list?.map { workTypeDto ->
                    workTypeDto.toSyncEntity()
                } ?: emptyList()
        }
    }

    override suspend fun getById(id: String, isOnlineMode: Boolean): WorkTypeSyncEntity? = withContext(Dispatchers.IO) {
        // Only offline mode looks an id up. Online mode returns null without any network call, and
        // a missing row also yields null through the safe call.
        if(!isOnlineMode) {
            workTypeDao.getById(id)
        } else {
            null
        }?.toSyncEntity()
    }
}
