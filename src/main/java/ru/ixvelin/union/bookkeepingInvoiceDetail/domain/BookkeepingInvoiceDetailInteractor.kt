/*
 * Runs the repository's detail lookup on the io dispatcher and returns its result, null included,
 * unchanged.
 */
package ru.ixvelin.union.bookkeepingInvoiceDetail.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.bookkeepingInvoiceDetail.domain.dependencies.BookkeepingInvoiceDetailRepository

class BookkeepingInvoiceDetailInteractor(
    private val repository: BookkeepingInvoiceDetailRepository,
    private val coreDispatchers: CoreDispatchers
) {
    suspend fun getBookkeepingInvoiceDetail(id: String) = withContext(coreDispatchers.io) {
        repository.getBookkeepingInvoiceDetail(id)
    }
}
