/*
 * Holds one additional-field value of an accounting object with its link ids and insert and update
 * users and times; name defaults to null and requiredToFill to false.
 */
package com.example.union_sync_api.entity

class AccountingObjectAdditionalFieldSyncEntity(
    val id: String,
    val value: String?,
    val name: String? = null,
    val accountingObjectId: String?,
    val additionalFieldId: String?,
    val requiredToFill: Boolean = false,
    val insertDate: Long?,
    val updateDate: Long?,
    val userUpdated: String?,
    val userInserted: String?
)
