/*
 * Lists counterparties and reads single ones, by mode. Offline, search and paging are built into
 * the SQL query. Online, they are sent to the server, with PageGetter turning offset and limit
 * into the page index and size.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.CounterpartySyncApi
import com.example.union_sync_api.entity.CounterpartySyncEntity
import com.example.union_sync_impl.dao.CounterpartyDao
import com.example.union_sync_impl.dao.sqlCounterpartyQuery
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import org.openapitools.client.apis.CounterpartyControllerApi

/**
 * Offline, reads the database that the sync filled; online, asks the server.
 */
class CounterpartySyncApiImpl(
    private val counterpartyDao: CounterpartyDao,
    private val counterpartyControllerApi: CounterpartyControllerApi
) : CounterpartySyncApi {
    override suspend fun getCounterparties(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<CounterpartySyncEntity> = if (!isOnlineMode) {
        counterpartyDao.getAll(sqlCounterpartyQuery(textQuery = textQuery, offset = offset, limit = limit)).map { it.toSyncEntity() }
    } else {
        val pageGetter = PageGetter(offset, limit)
        // A null list in the server's response gives an empty result.
        counterpartyControllerApi.getAll(textQuery, pageGetter.getPage(pageGetter.pageSize), pageGetter.pageSize)
            .list?.map { it.toSyncEntity() }.orEmpty()
    }

    /**
     * A missing counterparty, whether in the database or in the server's response, throws
     * IllegalArgumentException naming the id instead of returning null.
     */
    override suspend fun getCounterpartyDetail(id: String, isOnlineMode: Boolean): CounterpartySyncEntity = if (!isOnlineMode) {
        requireNotNull(counterpartyDao.getById(id)) { "No counterparty $id" }.toSyncEntity()
    } else {
        requireNotNull(counterpartyControllerApi.getById(id).value) { "No counterparty $id" }.toSyncEntity()
    }
}
