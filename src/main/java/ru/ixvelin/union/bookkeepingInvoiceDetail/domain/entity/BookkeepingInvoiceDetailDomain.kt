/*
 * Invoice detail as an ordered list of label and value rows.
 */
package ru.ixvelin.union.bookkeepingInvoiceDetail.domain.entity

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

data class BookkeepingInvoiceDetailDomain(
    val listInfo: List<ObjectInfoDomain>
)
