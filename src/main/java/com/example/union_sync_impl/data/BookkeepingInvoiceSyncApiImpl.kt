/*
 * Serves bookkeeping invoices either from the local database through the DAO or from the remote
 * controller API, and converts every result to BookkeepingInvoiceSyncEntity. The list and detail
 * calls choose the source from isOnlineMode. The remote list call takes a page and a page size, so
 * PageGetter derives both from offset and limit. The flow variant reads only from the local
 * database.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.BookkeepingInvoiceSyncApi
import com.example.union_sync_api.entity.BookkeepingInvoiceSyncEntity
import com.example.union_sync_impl.dao.BookkeepingInvoiceDao
import com.example.union_sync_impl.dao.sqlBookkeepingInvoiceQuery
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import org.openapitools.client.apis.BookkeepingInvoiceControllerApi

class BookkeepingInvoiceSyncApiImpl(
    private val bookkeepingInvoiceDao: BookkeepingInvoiceDao,
    private val bookkeepingInvoiceControllerApi: BookkeepingInvoiceControllerApi,
) : BookkeepingInvoiceSyncApi {
    override suspend fun getBookkeepingInvoices(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean,
    ): List<BookkeepingInvoiceSyncEntity> {
        // In offline mode, textQuery, offset and limit go straight into the SQL query builder, and
        // any null values are passed to it unchanged.
        return if (!isOnlineMode) {
            val bookkeepingInvoiceQuery = sqlBookkeepingInvoiceQuery(
                textQuery = textQuery,
                offset = offset,
                limit = limit,
            )
            bookkeepingInvoiceDao.getAll(bookkeepingInvoiceQuery)
                .map { it.toSyncEntity() }
        } else {
            // Translate offset/limit into the page-based parameters of the remote API
            val getter = PageGetter(offset, limit)
            val pageSize = getter.pageSize
            // The page is computed from the same pageSize that is sent, so the two stay
            // consistent. If the response list is null, the result is an empty list.
            bookkeepingInvoiceControllerApi.apiBookkeepingInvoiceGet(
                textQuery,
                getter.getPage(pageSize),
                pageSize,
            ).list.orEmpty().map { it.toSyncEntity() }
        }
    }

    override suspend fun getBookkeepingInvoicesFlow(
        textQuery: String?,
    ): Flow<List<BookkeepingInvoiceSyncEntity>> {
        // The flow runs one local query, emits that single snapshot and then completes. flowOn
        // moves the DAO read onto the IO dispatcher.
        return flow {
            emit(
                sqlBookkeepingInvoiceQuery(
                    textQuery = textQuery,
                ).let { query ->
                    bookkeepingInvoiceDao.getAll(query)
                }.map {
                    it.toSyncEntity()
                },
            )
        }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    override suspend fun getBookkeepingInvoiceDetail(
        id: String,
        isOnlineMode: Boolean,
    ): BookkeepingInvoiceSyncEntity {
        // In online mode the entity comes from the response's value field. In offline mode it
        // comes from the DAO row with the same id.
        return if (isOnlineMode) {
            bookkeepingInvoiceControllerApi
                .apiBookkeepingInvoiceGetById(
                    id = id,
                )
                .value
                .toSyncEntity()
        } else {
            bookkeepingInvoiceDao
                .getById(
                    id = id,
                )
                .toSyncEntity()
        }
    }
}
