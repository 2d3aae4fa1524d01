/*
 * Room entity for the ActionRecord table, which links an action to an accounting object. Both ids
 * are indexed columns, so queries by either side can use an index. The id, cancel flag, dates and
 * user names go to SyncItemDb. copy builds a new instance with any chosen fields replaced.
 */
package com.example.union_sync_impl.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.example.union_sync_impl.entity.core.SyncItemDb

/**
 * cancel defaults to false when omitted, while the dates and users must be passed, even if as
 * null. Give copy its dates by name, since a positional call binds them in copy's order.
 */
@Entity(tableName = "ActionRecord")
class ActionRecordDb(
    id: String,
    cancel: Boolean? = false,
    @ColumnInfo(index = true)
    val actionId: String,
    @ColumnInfo(index = true)
    val accountingObjectId: String,
    insertDate : Long?,
    updateDate: Long?,
    userInserted: String?,
    userUpdated: String?

) : SyncItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted) {

    // Takes updateDate before insertDate, unlike the constructor
    fun copy(
        id: String = this.id,
        cancel: Boolean? = this.cancel,
        actionId: String = this.actionId,
        accountingObjectId: String = this.accountingObjectId,
        updateDate: Long? = this.updateDate,
        insertDate: Long? = this.insertDate,
        userInserted: String? = this.userInserted,
        userUpdated: String? = this.userUpdated
    ): ActionRecordDb = ActionRecordDb(
        id,
        cancel,
        actionId,
        accountingObjectId,
        insertDate,
        updateDate,
        userInserted,
        userUpdated
    )
}
