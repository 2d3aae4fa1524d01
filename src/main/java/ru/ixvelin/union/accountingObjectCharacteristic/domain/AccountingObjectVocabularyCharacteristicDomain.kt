/*
 * Pairs a catalog item name with its characteristic; the value and accounting object ids may be
 * absent.
 */
package ru.ixvelin.union.accountingObjectCharacteristic.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountingObjectVocabularyCharacteristicDomain(
    val id: String,
    val catalogItemName: String,
    val characteristicId: String,
    val characteristicValueId: String?,
    val accountingObjectId: String?
) : Parcelable
