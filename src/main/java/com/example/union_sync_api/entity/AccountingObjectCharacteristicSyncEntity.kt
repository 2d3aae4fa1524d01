/*
 * Holds one characteristic value of an accounting object; value alone is mutable, and since this
 * is not a data class, two instances compare by identity.
 */
package com.example.union_sync_api.entity

class AccountingObjectCharacteristicSyncEntity(
    val id: String,
    var value: String?,
    val name: String? = null,
    val accountingObjectId: String?,
    val characteristicId: String?,
    val isRequiredField: Boolean? = null,
    val insertDate: Long?,
    val updateDate: Long?,
    val userUpdated: String?,
    val userInserted: String?
)
