/*
 * Stores and reads transit_record rows for Room, turning TransitAccountingObjectRecordDb entities
 * into SQL parameters and result rows back into entities. Each method opens a connection through
 * performSuspending or performBlocking, prepares one statement, binds its arguments in the order
 * of the `?` placeholders, steps through the rows and closes the statement in a finally block.
 * Both insert methods share one insert adapter built in init. The fixed SELECTs map each row
 * inline and require every column. Caller-supplied raw queries go through the private converter,
 * which accepts rows that lack columns. Nullable Booleans are stored as 1, 0 or NULL.
 */
package com.example.union_sync_impl.dao.transit

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.transit.TransitAccountingObjectRecordDb

import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class TransitAccountingObjectRecordDao_Impl(
  __db: RoomDatabase,
) : TransitAccountingObjectRecordDao {
  /**
   * Database handle passed to every performSuspending and performBlocking call; it is assigned
   * once in init and never changed.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by insert and insertAll, so a single row and a batch are written with
   * the same SQL and the same binding code.
   */
  private val __insertAdapterOfTransitAccountingObjectRecordDb:
      EntityInsertAdapter<TransitAccountingObjectRecordDb>

  init {
    this.__db = __db
    // INSERT OR REPLACE means that a row clashing with an existing row on a unique constraint
    // deletes and replaces the old row instead of making the insert fail.
    this.__insertAdapterOfTransitAccountingObjectRecordDb = object :
        EntityInsertAdapter<TransitAccountingObjectRecordDb>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `transit_record` (`id`,`cancel`,`transitId`,`accountingObjectId`,`transitRecordStatusId`,`insertDate`,`updateDate`,`userInserted`,`userUpdated`,`manualInput`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Bind positions 1 to 10 must follow the column order in createQuery. Reordering the columns
      // in one place without the other would write values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement,
          entity: TransitAccountingObjectRecordDb) {
        // id is bound directly with no null branch, unlike the other nine columns.
        statement.bindText(1, entity.id)
        val _tmp: Int?
        val _tmpCancel: Boolean? = entity.cancel
        // Keeps the three states of the nullable Boolean: cancel = true binds 1, false binds 0 and
        // null binds SQL NULL.
        _tmp = if (_tmpCancel != null) if (_tmpCancel) 1 else 0 else null
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp.toLong())
        }
        val _tmpTransitId: String? = entity.transitId
        if (_tmpTransitId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTransitId)
        }
        val _tmpAccountingObjectId: String? = entity.accountingObjectId
        if (_tmpAccountingObjectId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAccountingObjectId)
        }
        val _tmpTransitRecordStatusId: String? = entity.transitRecordStatusId
        if (_tmpTransitRecordStatusId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTransitRecordStatusId)
        }
        // Dates are bound as raw Long values with no unit conversion, so readers get back exactly
        // the number that was stored.
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpUpdateDate)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpUserInserted)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpUserUpdated)
        }
        val _tmp_1: Int?
        val _tmpManualInput: Boolean? = entity.manualInput
        // Same three-way mapping as cancel: true becomes 1, false becomes 0 and null becomes NULL.
        _tmp_1 = if (_tmpManualInput != null) if (_tmpManualInput) 1 else 0 else null
        if (_tmp_1 == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp_1.toLong())
        }
      }
    }
  }

  /**
   * The arguments (false, true) open a writable connection inside a transaction, so the whole list
   * is written as one unit. An exception on any row aborts the transaction. An empty list writes
   * nothing.
   */
  public override suspend fun insertAll(actionRecords: List<TransitAccountingObjectRecordDb>): Unit
      = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTransitAccountingObjectRecordDb.insert(_connection, actionRecords)
  }

  /**
   * Uses the same adapter and the same writable transaction as insertAll, but for one entity.
   */
  public override suspend fun insert(transitAccountingObjectRecordDb: TransitAccountingObjectRecordDb): Unit  = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTransitAccountingObjectRecordDb.insert(_connection, transitAccountingObjectRecordDb)
  }

  /**
   * Returns null when no record matches both ids. If several match, LIMIT 1
   * returns whichever row SQLite reads first.
   */
  public override suspend fun getByAccountingObjectId(accountingObjectId: String, transitId: String): TransitAccountingObjectRecordDb? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM transit_record WHERE accountingObjectId = ? AND transitId = ? LIMIT 1"
    // The connection is opened read-only with no transaction (true, false), because this query
    // only reads.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // accountingObjectId is bound to placeholder 1 and transitId to placeholder 2, matching
      // their order in the WHERE clause. Swapping the two would match no rows or the wrong rows.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, accountingObjectId)
      _argIndex = 2
      _stmt.bindText(_argIndex, transitId)
      // The OrThrow lookups fail at once if the SELECT * result lacks a column that the inline
      // mapping below reads.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
      val _columnIndexOfTransitId: Int = getColumnIndexOrThrow(_stmt, "transitId")
      val _columnIndexOfAccountingObjectId: Int = getColumnIndexOrThrow(_stmt, "accountingObjectId")
      val _columnIndexOfTransitRecordStatusId: Int = getColumnIndexOrThrow(_stmt,
          "transitRecordStatusId")
      val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
      val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
      val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
      val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
      val _columnIndexOfManualInput: Int = getColumnIndexOrThrow(_stmt, "manualInput")
      val _result: TransitAccountingObjectRecordDb?
      if (_stmt.step()) {
        _result = TransitAccountingObjectRecordDb(
            id = _stmt.getText(_columnIndexOfId),
            cancel = if (_stmt.isNull(_columnIndexOfCancel)) null else _stmt.getLong(_columnIndexOfCancel).toInt() != 0,
            transitId = if (_stmt.isNull(_columnIndexOfTransitId)) null else _stmt.getText(_columnIndexOfTransitId),
            accountingObjectId = if (_stmt.isNull(_columnIndexOfAccountingObjectId)) null else _stmt.getText(_columnIndexOfAccountingObjectId),
            transitRecordStatusId = if (_stmt.isNull(_columnIndexOfTransitRecordStatusId)) null else _stmt.getText(_columnIndexOfTransitRecordStatusId),
            insertDate = if (_stmt.isNull(_columnIndexOfInsertDate)) null else _stmt.getLong(_columnIndexOfInsertDate),
            updateDate = if (_stmt.isNull(_columnIndexOfUpdateDate)) null else _stmt.getLong(_columnIndexOfUpdateDate),
            userInserted = if (_stmt.isNull(_columnIndexOfUserInserted)) null else _stmt.getText(_columnIndexOfUserInserted),
            userUpdated = if (_stmt.isNull(_columnIndexOfUserUpdated)) null else _stmt.getText(_columnIndexOfUserUpdated),
            manualInput = if (_stmt.isNull(_columnIndexOfManualInput)) null else _stmt.getLong(_columnIndexOfManualInput).toInt() != 0
        )
      } else {
        // When step() finds no row, the method returns null rather than throwing.
        _result = null
      }
      _result
    } finally {
      // Closing in finally releases the statement even when binding or mapping throws.
      _stmt.close()
    }
  }

  /**
   * Returns every row whose transitId equals the argument, or an empty list when there are none.
   * The SQL has no ORDER BY, so the row order is whatever SQLite produces.
   */
  public override suspend fun getRecordsByTransitId(transitId: String): List<TransitAccountingObjectRecordDb> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM transit_record WHERE transitId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, transitId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
      val _columnIndexOfTransitId: Int = getColumnIndexOrThrow(_stmt, "transitId")
      val _columnIndexOfAccountingObjectId: Int = getColumnIndexOrThrow(_stmt, "accountingObjectId")
      val _columnIndexOfTransitRecordStatusId: Int = getColumnIndexOrThrow(_stmt,
          "transitRecordStatusId")
      val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
      val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
      val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
      val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
      val _columnIndexOfManualInput: Int = getColumnIndexOrThrow(_stmt, "manualInput")
      val _result: MutableList<TransitAccountingObjectRecordDb> = mutableListOf()
      // Each successful step() is one row, which becomes one entity in the list. The loop ends
      // when step() returns false.
      while (_stmt.step()) {
        val _item: TransitAccountingObjectRecordDb
        _item = TransitAccountingObjectRecordDb(
            id = _stmt.getText(_columnIndexOfId),
            cancel = if (_stmt.isNull(_columnIndexOfCancel)) null else _stmt.getLong(_columnIndexOfCancel).toInt() != 0,
            transitId = if (_stmt.isNull(_columnIndexOfTransitId)) null else _stmt.getText(_columnIndexOfTransitId),
            accountingObjectId = if (_stmt.isNull(_columnIndexOfAccountingObjectId)) null else _stmt.getText(_columnIndexOfAccountingObjectId),
            transitRecordStatusId = if (_stmt.isNull(_columnIndexOfTransitRecordStatusId)) null else _stmt.getText(_columnIndexOfTransitRecordStatusId),
            insertDate = if (_stmt.isNull(_columnIndexOfInsertDate)) null else _stmt.getLong(_columnIndexOfInsertDate),
            updateDate = if (_stmt.isNull(_columnIndexOfUpdateDate)) null else _stmt.getLong(_columnIndexOfUpdateDate),
            userInserted = if (_stmt.isNull(_columnIndexOfUserInserted)) null else _stmt.getText(_columnIndexOfUserInserted),
            userUpdated = if (_stmt.isNull(_columnIndexOfUserUpdated)) null else _stmt.getText(_columnIndexOfUserUpdated),
            manualInput = if (_stmt.isNull(_columnIndexOfManualInput)) null else _stmt.getLong(_columnIndexOfManualInput).toInt() != 0
        )
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  // Deletes the records of the given transits together with every cancelled record.
  public override suspend fun clearByDocumentIds(documentIds: List<String>): Unit {
    // The SQL is assembled before the connection opens because the number of placeholders depends
    // on the list size. For example, three ids give "IN (?,?,?)".
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM transit_record WHERE transitId IN (")
    val _inputSize: Int = documentIds?.size ?: 1
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") OR cancel=\"1\"")
    val _sql: String = _stringBuilder.toString()
    // The delete runs in a writable transaction (false, true).
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (documentIds == null) {
          _stmt.bindNull(_argIndex)
        } else {
          // Ids are bound at positions 1, 2, 3 and so on, in list order, which lines up one to one
          // with the placeholders appended above.
          for (_item: String in documentIds) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
          }
        }
        // A single step() runs the DELETE. Nothing is read back, so the number of deleted rows is
        // not reported.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs an arbitrary caller query on the calling thread, because this method is not suspending.
   * The query's bindings are copied into a RoomRawQuery and replayed onto the prepared statement.
   * Rows go through the lenient converter, since raw SQL may select only some of the columns.
   */
  public override fun getAll(query: SupportSQLiteQuery): List<TransitAccountingObjectRecordDb> {
    val _compiledQuery: RoomRawQuery =
        androidx.room.RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _compiledQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Applies the argument values carried by the caller's query to this statement. Without
        // this, every `?` would stay unbound.
        _compiledQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<TransitAccountingObjectRecordDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: TransitAccountingObjectRecordDb
          _item = __entityStatementConverter_comExampleUnionSyncImplEntityTransitTransitAccountingObjectRecordDb(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Expects a query whose first result column is a number such as COUNT(*). Only column 0 of the
   * first row is read.
   */
  public override suspend fun getFilterCount(query: SupportSQLiteQuery): Long {
    val _compiledQuery: RoomRawQuery =
        androidx.room.RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _compiledQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _compiledQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          // An empty result returns 0 rather than null.
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps the current row of a raw query. getColumnIndex returns -1 for a column that is absent
   * instead of throwing. Each absent nullable column becomes null, so a query selecting only id
   * and cancel still yields an entity with the other fields null.
   */
  private
      fun __entityStatementConverter_comExampleUnionSyncImplEntityTransitTransitAccountingObjectRecordDb(_stmt:
      SQLiteStatement): TransitAccountingObjectRecordDb {
    val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(_stmt, "cancel")
    val _columnIndexOfTransitId: Int = getColumnIndex(_stmt, "transitId")
    val _columnIndexOfAccountingObjectId: Int = getColumnIndex(_stmt, "accountingObjectId")
    val _columnIndexOfTransitRecordStatusId: Int = getColumnIndex(_stmt, "transitRecordStatusId")
    val _columnIndexOfInsertDate: Int = getColumnIndex(_stmt, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(_stmt, "updateDate")
    val _columnIndexOfUserInserted: Int = getColumnIndex(_stmt, "userInserted")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(_stmt, "userUpdated")
    val _columnIndexOfManualInput: Int = getColumnIndex(_stmt, "manualInput")
    val _result: TransitAccountingObjectRecordDb
    val _tmpId: String
    if (_columnIndexOfId == -1) {
      // id is the only column that must be present. If it is absent, error() throws an
      // IllegalStateException and no entity is built.
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    } else {
      _tmpId = _stmt.getText(_columnIndexOfId)
    }
    val _tmpCancel: Boolean?
    if (_columnIndexOfCancel == -1) {
      _tmpCancel = null
    } else {
      val _tmp: Int?
      _tmp = if (_stmt.isNull(_columnIndexOfCancel)) null else _stmt.getLong(_columnIndexOfCancel).toInt()
      // A present but NULL column gives null. Otherwise, a non-zero value gives true and zero
      // gives false.
      _tmpCancel = _tmp?.let { it != 0 }
    }
    val _tmpTransitId: String?
    if (_columnIndexOfTransitId == -1 || _stmt.isNull(_columnIndexOfTransitId)) {
      _tmpTransitId = null
    } else {
      _tmpTransitId = _stmt.getText(_columnIndexOfTransitId)
    }
    val _tmpAccountingObjectId: String?
    if (_columnIndexOfAccountingObjectId == -1 || _stmt.isNull(_columnIndexOfAccountingObjectId)) {
      _tmpAccountingObjectId = null
    } else {
      _tmpAccountingObjectId = _stmt.getText(_columnIndexOfAccountingObjectId)
    }
    val _tmpTransitRecordStatusId: String?
    if (_columnIndexOfTransitRecordStatusId == -1 || _stmt.isNull(_columnIndexOfTransitRecordStatusId)) {
      _tmpTransitRecordStatusId = null
    } else {
      _tmpTransitRecordStatusId = _stmt.getText(_columnIndexOfTransitRecordStatusId)
    }
    val _tmpInsertDate: Long?
    if (_columnIndexOfInsertDate == -1 || _stmt.isNull(_columnIndexOfInsertDate)) {
      _tmpInsertDate = null
    } else {
      _tmpInsertDate = _stmt.getLong(_columnIndexOfInsertDate)
    }
    val _tmpUpdateDate: Long?
    if (_columnIndexOfUpdateDate == -1 || _stmt.isNull(_columnIndexOfUpdateDate)) {
      _tmpUpdateDate = null
    } else {
      _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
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
    val _tmpManualInput: Boolean?
    if (_columnIndexOfManualInput == -1) {
      _tmpManualInput = null
    } else {
      val _tmp_1: Int?
      _tmp_1 = if (_stmt.isNull(_columnIndexOfManualInput)) null else _stmt.getLong(_columnIndexOfManualInput).toInt()
      // Same rule as cancel: a missing column or NULL gives null, and any non-zero integer gives
      // true.
      _tmpManualInput = _tmp_1?.let { it != 0 }
    }
    // The arguments are passed by position, so their order must match the constructor parameters
    // of TransitAccountingObjectRecordDb.
    _result = TransitAccountingObjectRecordDb(_tmpId,_tmpCancel,_tmpTransitId,_tmpAccountingObjectId,_tmpTransitRecordStatusId,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated,_tmpManualInput)
    return _result
  }

  public companion object {
    /**
     * Returns an empty list, because every column maps directly to a String, Long or Boolean with
     * no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
