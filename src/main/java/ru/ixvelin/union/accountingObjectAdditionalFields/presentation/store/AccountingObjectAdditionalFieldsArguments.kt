/*
 * Parcelable arguments holding an id and a select-mode flag, so they can be placed in an Android
 * Bundle.
 */
package ru.ixvelin.union.accountingObjectAdditionalFields.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountingObjectAdditionalFieldsArguments(
    val id: String,
    val isSelectMode: Boolean
) : Parcelable
