/*
 * Lists and fetches producers, from the local database when offline or from the server when
 * online, always on the io dispatcher of CoreDispatchers. Listing pages through a SQL query
 * offline or a PageGetter page request online. The detail lookup throws IllegalArgumentException
 * when nothing is found.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.ProducerSyncApi
import com.example.union_sync_api.entity.ProducerSyncEntity
import com.example.union_sync_impl.dao.ProducerDao
import com.example.union_sync_impl.dao.sqlProducerQuery
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.ProducerControllerApi

/**
 * Offline, reads the database that the sync filled; online, asks the server.
 */
class ProducerSyncApiImpl(
    private val producerDao: ProducerDao,
    private val producerControllerApi: ProducerControllerApi,
    private val coreDispatchers: CoreDispatchers
) : ProducerSyncApi {
    /**
     * Online, a null list in the response gives an empty result, never null.
     */
    override suspend fun getProducers(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<ProducerSyncEntity> = withContext(coreDispatchers.io) {
        if (!isOnlineMode) {
            producerDao.getAll(sqlProducerQuery(textQuery = textQuery, offset = offset, limit = limit)).map { it.toSyncEntity() }
        } else {
            val pageGetter = PageGetter(offset, limit)
            producerControllerApi.getAll(textQuery, pageGetter.getPage(pageGetter.pageSize), pageGetter.pageSize)
                .list?.map { it.toSyncEntity() }.orEmpty()
        }
    }

    /**
     * Both branches reject a null result with requireNotNull, so an unknown id surfaces as an
     * exception with the message "No producer" plus the id.
     */
    override suspend fun getProducerDetail(id: String, isOnlineMode: Boolean): ProducerSyncEntity = withContext(coreDispatchers.io) {
        if (!isOnlineMode) {
            requireNotNull(producerDao.getById(id)) { "No producer $id" }.toSyncEntity()
        } else {
            requireNotNull(producerControllerApi.getById(id).value) { "No producer $id" }.toSyncEntity()
        }
    }
}
