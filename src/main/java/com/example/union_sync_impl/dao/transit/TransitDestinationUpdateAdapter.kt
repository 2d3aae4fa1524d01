/*
 * Binds an UpdateTransitDestination into an UPDATE of four transit columns on the row whose id
 * matches, for Room's destination-only update.
 */
package com.example.union_sync_impl.dao.transit

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.transit.UpdateTransitDestination

internal class TransitDestinationUpdateAdapter() :
    EntityDeleteOrUpdateAdapter<UpdateTransitDestination>() {
  protected override fun createQuery(): String = "UPDATE OR ABORT `transit` SET `id` = ?,`destination` = ?,`userUpdated` = ?,`updateDate` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: UpdateTransitDestination) {
    statement.bindText(1, entity.id)
    // SQLite has no boolean type, so destination is stored as 1 for true and 0 for false.
    val _tmpdestination: Int = if (entity.destination) 1 else 0
    statement.bindLong(2, _tmpdestination.toLong())
    if (entity.userUpdated == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, entity.userUpdated)
    }
    if (entity.updateDate == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, entity.updateDate)
    }
    // Index 5 is the WHERE id; the same id also fills SET id, so the key is rewritten to itself.
    statement.bindText(5, entity.id)
  }
}
