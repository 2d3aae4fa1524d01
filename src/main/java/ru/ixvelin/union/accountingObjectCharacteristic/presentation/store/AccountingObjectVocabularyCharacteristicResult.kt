/*
 * Parcelable result that pairs a chosen vocabulary value id with its characteristic id.
 */
package ru.ixvelin.union.accountingObjectCharacteristic.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountingObjectVocabularyCharacteristicResult(
    val vocabularyCharacteristicValueId: String,
    val characteristicId: String
) : Parcelable
