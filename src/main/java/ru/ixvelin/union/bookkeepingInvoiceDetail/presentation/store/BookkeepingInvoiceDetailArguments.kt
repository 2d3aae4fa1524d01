/*
 * Holds the invoice id, parcelized, that the store factory loads by.
 */
package ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookkeepingInvoiceDetailArguments(
    val id: String
) : Parcelable
