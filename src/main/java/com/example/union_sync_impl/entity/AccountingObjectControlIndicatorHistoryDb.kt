/*
 * Records one change of an accounting object's control indicator: the change date, value, minimum,
 * comment and change type.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.core.SyncItemDb

/**
 * The base fields go only to SyncItemDb; accountingObjectControlIndicatorId links this entry to
 * its indicator.
 */
class AccountingObjectControlIndicatorHistoryDb(
    id: String,
    cancel: Boolean? = false,
    insertDate: Long?,
    updateDate: Long?,
    userInserted: String?,
    userUpdated: String?,
    val catalogItemName: String?,
    val code: String?,
    val accountingObjectControlIndicatorId: String?,
    val changeDate: String?,
    val value: Double?,
    val minValue: Double?,
    val comment: String?,
    val changeTypeId: String?
) :
    SyncItemDb(
        id = id,
        cancel = cancel,
        insertDate = insertDate,
        userInserted = userInserted,
        userUpdated = userUpdated,
        updateDate = updateDate
    )
