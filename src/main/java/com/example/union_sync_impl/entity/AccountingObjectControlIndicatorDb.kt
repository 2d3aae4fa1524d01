/*
 * Describes a stored control indicator of an accounting object: min, max, actual and normal
 * values, status, last check and maintenance figures, alongside the shared sync fields.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.core.SyncItemDb

/**
 * The first six parameters are not properties of this class; they go only to SyncItemDb, and
 * `cancel` defaults to false.
 */
class AccountingObjectControlIndicatorDb(
    id: String,
    cancel: Boolean? = false,
    insertDate: Long?,
    updateDate: Long?,
    userInserted: String?,
    userUpdated: String?,
    val catalogItemName: String?,
    val code: String?,
    val accountingObjectId: String?,
    val controlIndicatorId: String?,
    val minValue: Double?,
    val maxValue: Double?,
    val actualValue: Double?,
    val normalValue: Double?,
    val statusId: String?,
    val lastCheckDate: String?,
    val remainingUntilMaintenance: Double?,
    val serviceInterval: Double?
) :
    SyncItemDb(
        id = id,
        cancel = cancel,
        insertDate = insertDate,
        userInserted = userInserted,
        userUpdated = userUpdated,
        updateDate = updateDate
    )
