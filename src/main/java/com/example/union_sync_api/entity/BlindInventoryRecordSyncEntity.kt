/*
 * Carries one blind inventory record as plain data, pointing to its accounting object, status and
 * blind inventory by string id.
 */
package com.example.union_sync_api.entity

/**
 * Only accountingObjectSyncEntity has a default (null), so it alone may be left out when
 * constructing.
 */
class BlindInventoryRecordSyncEntity(
    val id: String,
    val cancel: Boolean,
    val insertDate: Long?,
    val updateDate: Long?,
    val catalogItemName: String,
    val code: String?,
    val userInserted: String?,
    val userUpdated: String?,
    val accountingObjectId: String?,
    val inventoryRecordStatusId: String?,
    val comment: String?,
    val blindInventoryId: String?,
    val accountingObjectSyncEntity: AccountingObjectSyncEntity? = null,
    val manualInputReasonId: String?,
    val manualInput: Boolean?,
    val readingDate: Long?,
)
