package com.example.union_sync_impl.sync

import org.openapitools.client.models.BookkeepingInvoiceDtoV2

/**
 * The list and its entries are nullable; repo receives invoices exactly as passed.
 */
internal class BookkeepingInvoiceDbSaverRef(private val repo: SyncRepository) : suspend (List<BookkeepingInvoiceDtoV2?>?) -> Unit {
    override suspend fun invoke(invoices: List<BookkeepingInvoiceDtoV2?>?) {

        repo.bookkeepingInvoiceDbSaver(invoices)
    }
}
