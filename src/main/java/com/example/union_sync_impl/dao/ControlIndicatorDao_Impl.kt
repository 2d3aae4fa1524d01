/*
 * Reads and writes controlIndicator rows for the ControlIndicatorDao interface on top of a
 * RoomDatabase. The insert adapter is created once in init and binds the twelve fields of a
 * ControlIndicatorDb to an INSERT OR REPLACE statement, and insertAll uses it inside a write
 * transaction. getById and getAll run read-only without a transaction; they prepare a statement,
 * bind arguments, find column positions by name and turn each row back into a ControlIndicatorDb.
 * Nullable columns come back as null, and the Boolean cancel flag travels as the integer 1 or 0.
 * Every prepared statement is closed in a finally block, even when mapping throws.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.example.union_sync_impl.entity.ControlIndicatorDb

import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
internal class ControlIndicatorDao_Impl(
  __db: RoomDatabase,
) : ControlIndicatorDao {
  private val __db: RoomDatabase

  /**
   * Owns the INSERT SQL and the parameter binding, so a column added to the entity must be added
   * to both createQuery and bind at the same position.
   */
  private val __insertAdapterOfControlIndicatorDb: EntityInsertAdapter<ControlIndicatorDb>
  init {
    this.__db = __db
    this.__insertAdapterOfControlIndicatorDb = object : EntityInsertAdapter<ControlIndicatorDb>() {
      // Parameter positions 1 to 12 follow this column list, so catalogItemName is position 1,
      // assignmentCount is position 6, id is position 11 and cancel is position 12.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `controlIndicator` (`catalogItemName`,`code`,`name`,`controlIndicatorTypeId`,`measurementUnitId`,`assignmentCount`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ControlIndicatorDb) {
        statement.bindText(1, entity.catalogItemName)
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpCode)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpName)
        }
        val _tmpControlIndicatorTypeId: String? = entity.controlIndicatorTypeId
        if (_tmpControlIndicatorTypeId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpControlIndicatorTypeId)
        }
        val _tmpMeasurementUnitId: String? = entity.measurementUnitId
        if (_tmpMeasurementUnitId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpMeasurementUnitId)
        }
        // assignmentCount is a non-null Int widened to a long for SQLite, so it never binds NULL.
        statement.bindLong(6, entity.assignmentCount.toLong())
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpUserInserted)
        }
        statement.bindText(11, entity.id)
        val _tmpCancel: Boolean? = entity.cancel
        // true is bound as 1, false as 0 and null as SQL NULL, which keeps an unset flag apart
        // from false.
        val _tmp: Int? = if (_tmpCancel == null) null else if (_tmpCancel) 1 else 0
        if (_tmp == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp.toLong())
        }
      }
    }
  }

  /**
   * Writes the whole list in one transaction through the shared adapter, replacing rows that clash
   * on a unique constraint. An empty list writes no rows.
   */
  public override suspend fun insertAll(controlIndicators: List<ControlIndicatorDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfControlIndicatorDb.insert(_connection, controlIndicators)
  }

  /**
   * Returns the single row whose id matches, or null when none does. LIMIT 1 in the SQL, together
   * with reading only the first step, guarantees that at most one row is mapped.
   */
  public override suspend fun getById(id: String): ControlIndicatorDb? {
    val _sql: String = "SELECT * FROM controlIndicator WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Column positions are resolved by name against the statement, so a table without one of
        // these columns makes the call throw before any row is read.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfControlIndicatorTypeId: Int = getColumnIndexOrThrow(_stmt, "controlIndicatorTypeId")
        val _columnIndexOfMeasurementUnitId: Int = getColumnIndexOrThrow(_stmt, "measurementUnitId")
        val _columnIndexOfAssignmentCount: Int = getColumnIndexOrThrow(_stmt, "assignmentCount")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: ControlIndicatorDb?
        if (_stmt.step()) {
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpControlIndicatorTypeId: String?
          if (_stmt.isNull(_columnIndexOfControlIndicatorTypeId)) {
            _tmpControlIndicatorTypeId = null
          } else {
            _tmpControlIndicatorTypeId = _stmt.getText(_columnIndexOfControlIndicatorTypeId)
          }
          val _tmpMeasurementUnitId: String?
          if (_stmt.isNull(_columnIndexOfMeasurementUnitId)) {
            _tmpMeasurementUnitId = null
          } else {
            _tmpMeasurementUnitId = _stmt.getText(_columnIndexOfMeasurementUnitId)
          }
          val _tmpAssignmentCount: Int
          // assignmentCount is read as a long and narrowed to Int. Values outside the Int range
          // keep only their low 32 bits, so a stored 4294967297 reads back as 1.
          _tmpAssignmentCount = _stmt.getLong(_columnIndexOfAssignmentCount).toInt()
          val _tmpInsertDate: Long?
          if (_stmt.isNull(_columnIndexOfInsertDate)) {
            _tmpInsertDate = null
          } else {
            _tmpInsertDate = _stmt.getLong(_columnIndexOfInsertDate)
          }
          val _tmpUpdateDate: Long?
          if (_stmt.isNull(_columnIndexOfUpdateDate)) {
            _tmpUpdateDate = null
          } else {
            _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          }
          val _tmpUserUpdated: String?
          if (_stmt.isNull(_columnIndexOfUserUpdated)) {
            _tmpUserUpdated = null
          } else {
            _tmpUserUpdated = _stmt.getText(_columnIndexOfUserUpdated)
          }
          val _tmpUserInserted: String?
          if (_stmt.isNull(_columnIndexOfUserInserted)) {
            _tmpUserInserted = null
          } else {
            _tmpUserInserted = _stmt.getText(_columnIndexOfUserInserted)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCancel: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfCancel)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          // A non-zero stored value becomes true (a stored 5 gives true), 0 becomes false and NULL
          // stays null.
          _tmpCancel = _tmp?.let { it != 0 }
          // Arguments are positional, so they follow the ControlIndicatorDb constructor's order,
          // which differs from both the SELECT column order and the insert order. Any change to
          // the constructor must be matched here and in getAll.
          _result = ControlIndicatorDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated,_tmpCatalogItemName,_tmpCode,_tmpName,_tmpControlIndicatorTypeId,_tmpMeasurementUnitId,_tmpAssignmentCount)
        } else {
          _result = null
        }
        _result
      } finally {
        // The finally block closes the statement on both the found and the not-found path, and
        // also when a column lookup throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns one page of rows: limit caps the count and offset skips that many rows first. The SQL
   * has no ORDER BY, so the order of rows is not fixed by the query. Rows with cancel = 1 are
   * excluded, and so are rows whose cancel is NULL, because in SQL the comparison NULL != 1 is not
   * true.
   */
  public override suspend fun getAll(limit: Long, offset: Long): List<ControlIndicatorDb> {
    val _sql: String = "SELECT * FROM controlIndicator WHERE cancel != 1 LIMIT ? OFFSET ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameter 1 is the LIMIT placeholder and parameter 2 the OFFSET placeholder, matching
        // their order in the SQL. For example, limit 20 with offset 40 returns rows 41 to 60 of
        // the filtered result.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit)
        _argIndex = 2
        _stmt.bindLong(_argIndex, offset)
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfControlIndicatorTypeId: Int = getColumnIndexOrThrow(_stmt, "controlIndicatorTypeId")
        val _columnIndexOfMeasurementUnitId: Int = getColumnIndexOrThrow(_stmt, "measurementUnitId")
        val _columnIndexOfAssignmentCount: Int = getColumnIndexOrThrow(_stmt, "assignmentCount")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: MutableList<ControlIndicatorDb> = mutableListOf()
        // Each step moves to the next row and returns false after the last one. An empty page
        // therefore yields an empty list rather than null.
        while (_stmt.step()) {
          val _item: ControlIndicatorDb
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpControlIndicatorTypeId: String?
          if (_stmt.isNull(_columnIndexOfControlIndicatorTypeId)) {
            _tmpControlIndicatorTypeId = null
          } else {
            _tmpControlIndicatorTypeId = _stmt.getText(_columnIndexOfControlIndicatorTypeId)
          }
          val _tmpMeasurementUnitId: String?
          if (_stmt.isNull(_columnIndexOfMeasurementUnitId)) {
            _tmpMeasurementUnitId = null
          } else {
            _tmpMeasurementUnitId = _stmt.getText(_columnIndexOfMeasurementUnitId)
          }
          val _tmpAssignmentCount: Int
          _tmpAssignmentCount = _stmt.getLong(_columnIndexOfAssignmentCount).toInt()
          val _tmpInsertDate: Long?
          if (_stmt.isNull(_columnIndexOfInsertDate)) {
            _tmpInsertDate = null
          } else {
            _tmpInsertDate = _stmt.getLong(_columnIndexOfInsertDate)
          }
          val _tmpUpdateDate: Long?
          if (_stmt.isNull(_columnIndexOfUpdateDate)) {
            _tmpUpdateDate = null
          } else {
            _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          }
          val _tmpUserUpdated: String?
          if (_stmt.isNull(_columnIndexOfUserUpdated)) {
            _tmpUserUpdated = null
          } else {
            _tmpUserUpdated = _stmt.getText(_columnIndexOfUserUpdated)
          }
          val _tmpUserInserted: String?
          if (_stmt.isNull(_columnIndexOfUserInserted)) {
            _tmpUserInserted = null
          } else {
            _tmpUserInserted = _stmt.getText(_columnIndexOfUserInserted)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCancel: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfCancel)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          // This uses the same rule as getById: non-zero is true, 0 is false and NULL is null.
          _tmpCancel = _tmp?.let { it != 0 }
          _item = ControlIndicatorDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated,_tmpCatalogItemName,_tmpCode,_tmpName,_tmpControlIndicatorTypeId,_tmpMeasurementUnitId,_tmpAssignmentCount)
          _result.add(_item)
        }
        // The list is returned from inside try, so the finally block still closes the statement
        // after the result is produced.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * All fields map directly to text, longs, or integers standing for Booleans, so no type
     * converters are required.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
