/*
 * A Room adapter that updates labelTypeId and updateDate on the reserve row whose id matches.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.ReserveLabelTypeUpdate

internal class ReserveLabelTypeUpdateAdapter : EntityDeleteOrUpdateAdapter<ReserveLabelTypeUpdate>() {
    override fun createQuery(): String = "UPDATE OR ABORT `reserves` SET `id` = ?,`labelTypeId` = ?,`updateDate` = ? WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: ReserveLabelTypeUpdate) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.labelTypeId)
        statement.bindLong(3, entity.updateDate)
        // The same id fills slot 1 and the WHERE slot, so the key is rewritten to its own value.
        statement.bindText(4, entity.id)
    }
}
