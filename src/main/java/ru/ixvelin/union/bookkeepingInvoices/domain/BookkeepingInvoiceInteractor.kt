/*
 * Loads invoices through the repository on the io dispatcher. With no arguments, the query, offset
 * and limit all stay null and are passed on as null.
 */
package ru.ixvelin.union.bookkeepingInvoices.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.bookkeepingInvoices.domain.dependencies.BookkeepingInvoiceRepository
import ru.ixvelin.union.bookkeepingInvoices.domain.entity.BookkeepingInvoiceDomain

class BookkeepingInvoiceInteractor(
    private val repository: BookkeepingInvoiceRepository,
    private val coreDispatchers: CoreDispatchers
) {
    suspend fun getBookkeepingInvoice(
        query: String? = null,
        offset: Long? = null,
        limit: Long? = null
    ): List<BookkeepingInvoiceDomain> = withContext(coreDispatchers.io) {
        repository.getBookkeepingInvoices(query, offset, limit)
    }
}
