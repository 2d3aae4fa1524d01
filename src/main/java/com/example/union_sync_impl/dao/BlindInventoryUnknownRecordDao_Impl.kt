/*
 * Writes and reads blind_inventory_unknown_record rows for BlindInventoryUnknownRecordDao. Both
 * insert methods share one adapter, created in the constructor, which binds an entity's thirteen
 * columns into an INSERT OR REPLACE statement inside a write transaction. The read methods take
 * caller-built SQL. getCount blocks and returns the first column of the first row. getAll
 * suspends, steps through every row and hands each one to a private converter. The converter finds
 * columns by name, so it accepts queries that select only some columns. It fills in defaults for
 * optional columns and fails when either of the two required text columns is missing.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.BlindInventoryUnknownRecordDb

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class BlindInventoryUnknownRecordDao_Impl(
  __db: RoomDatabase,
) : BlindInventoryUnknownRecordDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfBlindInventoryUnknownRecordDb:
      EntityInsertAdapter<BlindInventoryUnknownRecordDb>
  init {
    this.__db = __db
    this.__insertAdapterOfBlindInventoryUnknownRecordDb = object :
        EntityInsertAdapter<BlindInventoryUnknownRecordDb>() {
      // There are thirteen placeholders in the listed order, and bind must fill them using the
      // same indexes. A clash on a unique key replaces the stored row.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `blind_inventory_unknown_record` (`id`,`cancel`,`dateInsert`,`dateUpdate`,`catalogItemName`,`code`,`userInserted`,`userUpdated`,`blindInventoryId`,`identifierValue`,`scanDate`,`manualInput`,`comment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Non-null fields (id, cancel, blindInventoryId, manualInput) are bound directly. Each
      // nullable field becomes SQL NULL when absent.
      protected override fun bind(statement: SQLiteStatement, entity: BlindInventoryUnknownRecordDb) {
        statement.bindText(1, entity.id)
        // Booleans are stored as integers: true -> 1, false -> 0.
        val _tmp: Int = if (entity.cancel) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmpDateInsert: Long? = entity.dateInsert
        if (_tmpDateInsert == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpDateInsert)
        }
        val _tmpDateUpdate: Long? = entity.dateUpdate
        if (_tmpDateUpdate == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpDateUpdate)
        }
        val _tmpCatalogItemName: String? = entity.catalogItemName
        if (_tmpCatalogItemName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCatalogItemName)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCode)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpUserInserted)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpUserUpdated)
        }
        // blindInventoryId is bound with no null check, so the entity must declare it as non-null
        // text.
        statement.bindText(9, entity.blindInventoryId)
        val _tmpIdentifierValue: String? = entity.identifierValue
        if (_tmpIdentifierValue == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpIdentifierValue)
        }
        val _tmpScanDate: Long? = entity.scanDate
        if (_tmpScanDate == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpScanDate)
        }
        // Stored with the same 1/0 rule as cancel.
        val _tmp_1: Int = if (entity.manualInput) 1 else 0
        statement.bindLong(12, _tmp_1.toLong())
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpComment)
        }
      }
    }
  }

  /**
   * The whole list goes in one write transaction, so a failure partway leaves none of this batch
   * written. An empty list writes nothing.
   */
  public override suspend fun insertAll(records: List<BlindInventoryUnknownRecordDb>): Unit =
      performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfBlindInventoryUnknownRecordDb.insert(_connection, records)
  }

  /**
   * Single-row variant that uses the same adapter and the same transaction mode as insertAll.
   */
  public override suspend fun insert(record: BlindInventoryUnknownRecordDb): Unit =
      performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfBlindInventoryUnknownRecordDb.insert(_connection, record)
  }

  public override fun getCount(query: SupportSQLiteQuery): Long {
    // Turns the caller's query into SQL text plus a binding function that later applies its
    // arguments to the prepared statement.
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // Runs on the calling thread in read-only mode without a transaction. The SQL is expected to
    // yield a single number, such as COUNT(*).
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments must be bound before the first step, or the placeholders stay unbound.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        // With no row the result is 0. Otherwise the first column is read as a long, so SELECT
        // COUNT(*) over 5 matching rows gives 5.
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(query: SupportSQLiteQuery): List<BlindInventoryUnknownRecordDb> {
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // Suspending read-only run. Rows come back in whatever order the caller's SQL sets.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<BlindInventoryUnknownRecordDb> = mutableListOf()
        // Each step advances one row. An empty result gives an empty list, not null.
        while (_stmt.step()) {
          val _item: BlindInventoryUnknownRecordDb
          _item = __entityStatementConverter_comExampleUnionSyncImplEntityBlindInventoryUnknownRecordDb(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even if a row fails to map.
        _stmt.close()
      }
    }
  }

  /**
   * Maps the statement's current row to an entity. getColumnIndex returns -1 for a column missing
   * from the result, which lets partial SELECTs still map. The indexes are looked up again for
   * every row.
   */
  private
      fun __entityStatementConverter_comExampleUnionSyncImplEntityBlindInventoryUnknownRecordDb(_stmt: SQLiteStatement):
      BlindInventoryUnknownRecordDb {
    val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(_stmt, "cancel")
    val _columnIndexOfDateInsert: Int = getColumnIndex(_stmt, "dateInsert")
    val _columnIndexOfDateUpdate: Int = getColumnIndex(_stmt, "dateUpdate")
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(_stmt, "catalogItemName")
    val _columnIndexOfCode: Int = getColumnIndex(_stmt, "code")
    val _columnIndexOfUserInserted: Int = getColumnIndex(_stmt, "userInserted")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(_stmt, "userUpdated")
    val _columnIndexOfBlindInventoryId: Int = getColumnIndex(_stmt, "blindInventoryId")
    val _columnIndexOfIdentifierValue: Int = getColumnIndex(_stmt, "identifierValue")
    val _columnIndexOfScanDate: Int = getColumnIndex(_stmt, "scanDate")
    val _columnIndexOfManualInput: Int = getColumnIndex(_stmt, "manualInput")
    val _columnIndexOfComment: Int = getColumnIndex(_stmt, "comment")
    val _result: BlindInventoryUnknownRecordDb
    // id has no fallback: a result without an id column throws IllegalStateException through
    // error().
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    } else {
      val _tmpId: String
      val _stmtText: String
      _stmtText = _stmt.getText(_columnIndexOfId)
      _tmpId = _stmtText
      val _tmpCancel: Boolean
      val _tmp: Int
      // A missing cancel column reads as false. Present values count any non-zero value as true,
      // so 0 -> false and 1 -> true.
      _tmp = if (_columnIndexOfCancel == -1) 0 else _stmt.getLong(_columnIndexOfCancel).toInt()
      _tmpCancel = _tmp != 0
      val _tmpDateInsert: Long?
      if (_columnIndexOfDateInsert == -1 || _stmt.isNull(_columnIndexOfDateInsert)) {
        _tmpDateInsert = null
      } else {
        _tmpDateInsert = _stmt.getLong(_columnIndexOfDateInsert)
      }
      val _tmpDateUpdate: Long?
      if (_columnIndexOfDateUpdate == -1 || _stmt.isNull(_columnIndexOfDateUpdate)) {
        _tmpDateUpdate = null
      } else {
        _tmpDateUpdate = _stmt.getLong(_columnIndexOfDateUpdate)
      }
      val _tmpCatalogItemName: String?
      if (_columnIndexOfCatalogItemName == -1 || _stmt.isNull(_columnIndexOfCatalogItemName)) {
        _tmpCatalogItemName = null
      } else {
        _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
      }
      val _tmpCode: String?
      if (_columnIndexOfCode == -1 || _stmt.isNull(_columnIndexOfCode)) {
        _tmpCode = null
      } else {
        _tmpCode = _stmt.getText(_columnIndexOfCode)
      }
      val _tmpUserInserted: String?
      if (_columnIndexOfUserInserted == -1 || _stmt.isNull(_columnIndexOfUserInserted)) {
        _tmpUserInserted = null
      } else {
        _tmpUserInserted = _stmt.getText(_columnIndexOfUserInserted)
      }
      val _tmpUserUpdated: String?
      if (_columnIndexOfUserUpdated == -1 || _stmt.isNull(_columnIndexOfUserUpdated)) {
        _tmpUserUpdated = null
      } else {
        _tmpUserUpdated = _stmt.getText(_columnIndexOfUserUpdated)
      }
      val _tmpBlindInventoryId: String
      // Like id, blindInventoryId must be selected, or the row fails to map with
      // IllegalStateException.
      if (_columnIndexOfBlindInventoryId == -1) {
        error("Missing column 'blindInventoryId' for a NON-NULL value, column not found in result.")
      } else {
        val _stmtText_1: String
        _stmtText_1 = _stmt.getText(_columnIndexOfBlindInventoryId)
        _tmpBlindInventoryId = _stmtText_1
      }
      val _tmpIdentifierValue: String?
      if (_columnIndexOfIdentifierValue == -1 || _stmt.isNull(_columnIndexOfIdentifierValue)) {
        _tmpIdentifierValue = null
      } else {
        _tmpIdentifierValue = _stmt.getText(_columnIndexOfIdentifierValue)
      }
      val _tmpScanDate: Long?
      if (_columnIndexOfScanDate == -1 || _stmt.isNull(_columnIndexOfScanDate)) {
        _tmpScanDate = null
      } else {
        _tmpScanDate = _stmt.getLong(_columnIndexOfScanDate)
      }
      val _tmpManualInput: Boolean
      val _tmp_1: Int
      // manualInput follows the same rule as cancel: an absent column reads as false, and any
      // non-zero value reads as true.
      _tmp_1 = if (_columnIndexOfManualInput == -1) 0 else _stmt.getLong(_columnIndexOfManualInput).toInt()
      _tmpManualInput = _tmp_1 != 0
      val _tmpComment: String?
      if (_columnIndexOfComment == -1 || _stmt.isNull(_columnIndexOfComment)) {
        _tmpComment = null
      } else {
        _tmpComment = _stmt.getText(_columnIndexOfComment)
      }
      _result =
          BlindInventoryUnknownRecordDb(_tmpId,_tmpCancel,_tmpDateInsert,_tmpDateUpdate,_tmpCatalogItemName,_tmpCode,_tmpUserInserted,_tmpUserUpdated,_tmpBlindInventoryId,_tmpIdentifierValue,_tmpScanDate,_tmpManualInput,_tmpComment)
    }
    return _result
  }

  public companion object {
    /**
     * Returns no converters because every column maps directly to text or integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
