/*
 * Carries one characteristic value linked to an accounting object, plus insert and update audit
 * data.
 */
package ru.ixvelin.union.accountingObjectCharacteristic.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code; every field has a default, so an empty instance is
 * valid.
 */
@Parcelize
data class AccountingObjectCharacteristicDomain(
    val id: String? = null,
    val value: String? = null,
    val accountingObjectId: String? = null,
    val characteristicId: String? = null,
    val isRequiredField: Boolean = false,
    val insertDate: Long? = null,
    val updateDate: Long? = null,
    val userUpdated: String? = null,
    val userInserted: String? = null
) : Parcelable
