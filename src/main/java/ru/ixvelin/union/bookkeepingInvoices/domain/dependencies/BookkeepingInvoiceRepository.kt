/*
 * Paged, optionally filtered invoice list; null arguments are passed through unchanged.
 */
package ru.ixvelin.union.bookkeepingInvoices.domain.dependencies

import ru.ixvelin.union.bookkeepingInvoices.domain.entity.BookkeepingInvoiceDomain

interface BookkeepingInvoiceRepository {
    suspend fun getBookkeepingInvoices(textQuery: String?, offset: Long?, limit: Long?): List<BookkeepingInvoiceDomain>
}
