/*
 * Room entity for ActionRemainsRecord, which stores a count of a remain against an action.
 * actionId and remainId are indexed columns. The constructor takes updateDate before insertDate
 * and passes them to SyncItemDb in the reverse order.
 */
package com.example.union_sync_impl.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.example.union_sync_impl.entity.core.SyncItemDb
import java.math.BigDecimal

/**
 * count may be null. When it is set, BigDecimal keeps the exact decimal quantity and does not
 * round it as a Double would.
 */
@Entity(tableName = "ActionRemainsRecord")
class ActionRemainsRecordDb(
    id: String,
    cancel: Boolean? = false,
    @ColumnInfo(index = true) val actionId: String,
    @ColumnInfo(index = true)
    val remainId: String,
    val count: BigDecimal?,
    updateDate: Long?,
    insertDate: Long?,
    userInserted: String?,
    userUpdated: String?,

    ) :
    SyncItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted) {

    /**
     * Every argument defaults to this instance's current value and goes to the constructor in that
     * constructor's own order. For example, copy(count = BigDecimal.ONE) keeps both timestamps and
     * both ids.
     */
    fun copy(
        id: String = this.id,
        cancel: Boolean? = this.cancel,
        actionId: String = this.actionId,
        remainId: String = this.remainId,
        count: BigDecimal? = this.count,
        updateDate: Long? = this.updateDate,
        insertDate: Long? = this.insertDate,
        userInserted: String? = this.userInserted,
        userUpdated: String? = this.userUpdated
    ): ActionRemainsRecordDb = ActionRemainsRecordDb(
        id,
        cancel,
        actionId,
        remainId,
        count,
        updateDate,
        insertDate,
        userInserted,
        userUpdated
    )
}
