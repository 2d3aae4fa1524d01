/*
 * Parcelable input for the vocabulary characteristic screen: which characteristic to show, and
 * whether selecting is enabled.
 */
package ru.ixvelin.union.accountingObjectCharacteristic.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountingObjectVocabularyCharacteristicArguments(
    val vocabularyCharacteristicId: String,
    val isSelectMode: Boolean
) : Parcelable
