/*
 * List item for one invoice. toDefaultItem shows the name as the title and the code as the only
 * info field.
 */
package ru.ixvelin.union.bookkeepingInvoices.domain.entity

import ru.ixvelin.union.R
import ru.ixvelin.union.common.DefaultItem

data class BookkeepingInvoiceDomain(
    val id: String,
    val name: String,
    val code: String,
    val partner: String
)

fun BookkeepingInvoiceDomain.toDefaultItem() = DefaultItem(
    id = id,
    title = name,
    infoFields = mapOf(
        R.string.common_code to code
    )
)
