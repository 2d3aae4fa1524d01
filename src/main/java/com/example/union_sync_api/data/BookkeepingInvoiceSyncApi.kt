/*
 * Reads bookkeeping invoices as a paged list, as a Flow with an optional text query, or as one
 * nullable detail by id.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.BookkeepingInvoiceSyncEntity
import kotlinx.coroutines.flow.Flow

interface BookkeepingInvoiceSyncApi {
    suspend fun getBookkeepingInvoices(
        textQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<BookkeepingInvoiceSyncEntity>

    /**
     * Unlike the paged read, takes no offset, limit or online flag.
     */
    suspend fun getBookkeepingInvoicesFlow(textQuery: String? = null): Flow<List<BookkeepingInvoiceSyncEntity>>
    suspend fun getBookkeepingInvoiceDetail(id: String, isOnlineMode: Boolean): BookkeepingInvoiceSyncEntity?
}
