/*
 * The detail interactor calls this; a null result means there is no detail to show for the id.
 */
package ru.ixvelin.union.bookkeepingInvoiceDetail.domain.dependencies

import ru.ixvelin.union.bookkeepingInvoiceDetail.domain.entity.BookkeepingInvoiceDetailDomain

interface BookkeepingInvoiceDetailRepository {
    suspend fun getBookkeepingInvoiceDetail(id: String): BookkeepingInvoiceDetailDomain?
}
