/*
 * Turns a TransitDb into the parameters of a full-row UPDATE for Room's update methods.
 * createQuery sets all 28 columns and then filters by id. bind fills placeholders 1 to 28 in
 * column order and placeholder 29 with the id for the WHERE clause, so the SQL text and the
 * binding order must change together.
 */
package com.example.union_sync_impl.dao.transit

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.transit.TransitDb

internal class TransitUpdateAdapter() : EntityDeleteOrUpdateAdapter<TransitDb>() {
  /**
   * OR ABORT makes a constraint violation fail the statement and undo its changes. If no row has
   * the given id, nothing is updated and no error is raised.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `transit` SET `molId` = ?,`receivingId` = ?,`vehicleId` = ?,`locationFromId` = ?,`locationToId` = ?,`creationDate` = ?,`completionDate` = ?,`transitType` = ?,`transitStatus` = ?,`transitStatusId` = ?,`code` = ?,`structuralFromId` = ?,`structuralToId` = ?,`transitLocationId` = ?,`balanceUnitFromId` = ?,`balanceUnitToId` = ?,`plantFromId` = ?,`plantToId` = ?,`isPrimaryTransit` = ?,`destination` = ?,`sendingCode` = ?,`completed` = ?,`insertDate` = ?,`updateDate` = ?,`userUpdated` = ?,`userInserted` = ?,`id` = ?,`cancel` = ? WHERE `id` = ?"

  /**
   * Apart from the final WHERE binding, this matches TransitInsertAdapter's bind index for index,
   * so both must be edited together when a column changes.
   */
  protected override fun bind(statement: SQLiteStatement, entity: TransitDb) {
    // A null field writes NULL into its column, so an update clears any value not set on the
    // entity instead of keeping the stored one.
    if (entity.molId == null) {
      statement.bindNull(1)
    } else {
      statement.bindText(1, entity.molId)
    }
    if (entity.receivingId == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, entity.receivingId)
    }
    if (entity.vehicleId == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, entity.vehicleId)
    }
    if (entity.locationFromId == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, entity.locationFromId)
    }
    if (entity.locationToId == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, entity.locationToId)
    }
    // creationDate and the other date fields are Long values bound unchanged.
    if (entity.creationDate == null) {
      statement.bindNull(6)
    } else {
      statement.bindLong(6, entity.creationDate)
    }
    if (entity.completionDate == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, entity.completionDate)
    }
    if (entity.transitType == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, entity.transitType)
    }
    if (entity.transitStatus == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, entity.transitStatus)
    }
    if (entity.transitStatusId == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, entity.transitStatusId)
    }
    if (entity.code == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, entity.code)
    }
    if (entity.structuralFromId == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, entity.structuralFromId)
    }
    if (entity.structuralToId == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, entity.structuralToId)
    }
    if (entity.transitLocationId == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, entity.transitLocationId)
    }
    if (entity.balanceUnitFromId == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, entity.balanceUnitFromId)
    }
    if (entity.balanceUnitToId == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, entity.balanceUnitToId)
    }
    if (entity.plantFromId == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, entity.plantFromId)
    }
    if (entity.plantToId == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, entity.plantToId)
    }
    // Nullable booleans map to 1, 0 or NULL; for example, isPrimaryTransit = false binds 0, while
    // null binds NULL.
    val _tmpisPrimaryTransit: Int? = entity.isPrimaryTransit?.let{
        if(it) 1 else 0
      }
    if (_tmpisPrimaryTransit == null) {
      statement.bindNull(19)
    } else {
      statement.bindLong(19, _tmpisPrimaryTransit.toLong())
    }
    val _tmpdestination: Int? = entity.destination?.let{
        if(it) 1 else 0
      }
    if (_tmpdestination == null) {
      statement.bindNull(20)
    } else {
      statement.bindLong(20, _tmpdestination.toLong())
    }
    if (entity.sendingCode == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, entity.sendingCode)
    }
    val _tmpcompleted: Int? = entity.completed?.let{
        if(it) 1 else 0
      }
    if (_tmpcompleted == null) {
      statement.bindNull(22)
    } else {
      statement.bindLong(22, _tmpcompleted.toLong())
    }
    if (entity.insertDate == null) {
      statement.bindNull(23)
    } else {
      statement.bindLong(23, entity.insertDate)
    }
    if (entity.updateDate == null) {
      statement.bindNull(24)
    } else {
      statement.bindLong(24, entity.updateDate)
    }
    if (entity.userUpdated == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, entity.userUpdated)
    }
    if (entity.userInserted == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, entity.userInserted)
    }
    // id is also a SET column, so the row's key is written back with its own value.
    statement.bindText(27, entity.id)
    // cancel uses the same mapping and fills the last SET placeholder, 28.
    val _tmpcancel: Int? = entity.cancel?.let{
        if(it) 1 else 0
      }
    if (_tmpcancel == null) {
      statement.bindNull(28)
    } else {
      statement.bindLong(28, _tmpcancel.toLong())
    }
    // Placeholder 29 is the WHERE id. With id also at 27, both take the same value, so this
    // adapter cannot change a row's id.
    statement.bindText(29, entity.id)
  }
}
