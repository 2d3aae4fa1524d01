/*
 * Parcelable result pairing a vocabulary additional field id with a value id, so it can travel in
 * an Android Bundle.
 */
package ru.ixvelin.union.accountingObjectAdditionalFields.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountingObjectAdditionalFieldsResult(
    val vocabularyAdditionalFieldId: String,
    val vocabularyAdditionalFieldValueId: String,
) : Parcelable
