package ru.ixvelin.union.accountingObjectAdditionalFields.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Дополнительные поля учетного объекта
 */

@Parcelize
data class AccountingObjectAdditionalFieldsDomain(

    val id: String,
    val value: String? = null,
    val accountingObjectId: String? = null,
    val additionalFieldId: String? = null,
    val catalogItemName: String? = null,
    val isRequiredField: Boolean? = false,

    val insertDate: Long? = null,
    val updateDate: Long? = null,
    val userUpdated: String? = null,
    val userInserted: String? = null
) : Parcelable
