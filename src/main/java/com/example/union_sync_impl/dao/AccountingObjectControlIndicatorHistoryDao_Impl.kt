/*
 * Persists and reads history entries for control indicators in the SQLite table
 * accountingObjectControlIndicatorHistory through Room. Writes go through one shared insert
 * adapter that binds fourteen columns into an INSERT OR REPLACE statement. Reads come from two
 * fixed queries, which filter by indicator id (and optionally change type), drop cancelled rows
 * and sort newest first, and from two raw-query methods that run caller-supplied SQL. Every method
 * runs its work inside performSuspending on the shared RoomDatabase, and each prepared read
 * statement is closed in a finally block. The nullable Boolean cancel flag is stored as an
 * integer, 1 or 0, or NULL.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.AccountingObjectControlIndicatorHistoryDb

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AccountingObjectControlIndicatorHistoryDao_Impl(
  __db: RoomDatabase,
) : AccountingObjectControlIndicatorHistoryDao {
  /**
   * Database handed to every performSuspending call; each call obtains its connection from it.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by both insert and insertAll, so the SQL column list and the
   * bind indexes below have to stay in step.
   */
  private val __insertAdapterOfAccountingObjectControlIndicatorHistoryDb:
      EntityInsertAdapter<AccountingObjectControlIndicatorHistoryDb>
  init {
    this.__db = __db
    this.__insertAdapterOfAccountingObjectControlIndicatorHistoryDb = object :
        EntityInsertAdapter<AccountingObjectControlIndicatorHistoryDb>() {
      // On a conflict with a unique or primary-key constraint, OR REPLACE removes the existing row
      // and writes the new one, so saving an entry with an existing key overwrites it instead of
      // failing. The fourteen placeholders map by position to bind indexes 1 to 14, in this column
      // order. That order is not the order of the entity constructor used when reading.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `accountingObjectControlIndicatorHistory` (`catalogItemName`,`code`,`accountingObjectControlIndicatorId`,`changeDate`,`value`,`minValue`,`comment`,`changeTypeId`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds one entity into the prepared statement. Indexes are 1-based, and each nullable field
      // is bound as SQL NULL when absent and otherwise with the binder for its type, so a missing
      // value never becomes an empty string or zero.
      protected override fun bind(statement: SQLiteStatement,
          entity: AccountingObjectControlIndicatorHistoryDb) {
        val _tmpCatalogItemName: String? = entity.catalogItemName
        if (_tmpCatalogItemName == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpCatalogItemName)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpCode)
        }
        val _tmpAccountingObjectControlIndicatorId: String? =
            entity.accountingObjectControlIndicatorId
        if (_tmpAccountingObjectControlIndicatorId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpAccountingObjectControlIndicatorId)
        }
        val _tmpChangeDate: String? = entity.changeDate
        if (_tmpChangeDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpChangeDate)
        }
        // value and minValue are stored as REAL through bindDouble; a null Double becomes NULL,
        // not 0.0.
        val _tmpValue: Double? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpValue)
        }
        val _tmpMinValue: Double? = entity.minValue
        if (_tmpMinValue == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpMinValue)
        }
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpComment)
        }
        val _tmpChangeTypeId: String? = entity.changeTypeId
        if (_tmpChangeTypeId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpChangeTypeId)
        }
        // insertDate and updateDate are stored as INTEGER through bindLong. Reads order rows by
        // updateDate numerically when changeDate ties.
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpUserInserted)
        }
        // id is the only non-nullable field, so it is bound directly with no null branch.
        statement.bindText(13, entity.id)
        // The Boolean is mapped to an integer before binding: true binds 1, false binds 0 and null
        // binds NULL at index 14. A row saved with cancel = true therefore holds 1, which the
        // fixed queries exclude with cancel != 1.
        val _tmpCancel: Boolean? = entity.cancel
        val _tmp: Int? = if (_tmpCancel == null) null else if (_tmpCancel) 1 else 0
        if (_tmp == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp.toLong())
        }
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction, because the flags read as not read-only,
   * in transaction. The whole list is therefore committed together, and an exception partway
   * through rolls back the rows already written in this call. An empty list writes no rows.
   */
  public override suspend fun insertAll(history: List<AccountingObjectControlIndicatorHistoryDb>)
      {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfAccountingObjectControlIndicatorHistoryDb.insert(_connection, history)
    }
  }

  /**
   * Same adapter and transaction settings as insertAll, applied to a single entity.
   */
  public override suspend fun insert(history: AccountingObjectControlIndicatorHistoryDb) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfAccountingObjectControlIndicatorHistoryDb.insert(_connection, history)
    }
  }

  /**
   * Returns the non-cancelled history of one control indicator, newest first. Rows whose cancel is
   * NULL or 0 are kept and rows with 1 are dropped. changeDate is read as text, so the DESC sort
   * compares strings and is only chronological if the stored strings sort that way. Rows with an
   * equal changeDate are then ordered by updateDate, so 200 comes before 100.
   */
  public override suspend fun getByControlIndicatorId(controlIndicatorId: String):
      List<AccountingObjectControlIndicatorHistoryDb> {
    // trimMargin removes each line's leading whitespace up to and including the '|' marker,
    // leaving plain SQL with one placeholder.
    val _sql: String = """
        |SELECT * FROM accountingObjectControlIndicatorHistory
        |            WHERE accountingObjectControlIndicatorId = ?
        |                AND (cancel IS NULL OR cancel != 1)
        |            ORDER BY changeDate DESC, updateDate DESC
        """.trimMargin()
    // Read-only connection without a transaction; the block's value, the built list, becomes the
    // method's result.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The single placeholder is index 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, controlIndicatorId)
        // Every column index is resolved once before the row loop. getColumnIndexOrThrow throws if
        // a column is absent from SELECT *, for example after a schema mismatch, so a renamed
        // column fails loudly here instead of producing nulls.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfAccountingObjectControlIndicatorId: Int = getColumnIndexOrThrow(_stmt,
            "accountingObjectControlIndicatorId")
        val _columnIndexOfChangeDate: Int = getColumnIndexOrThrow(_stmt, "changeDate")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfMinValue: Int = getColumnIndexOrThrow(_stmt, "minValue")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfChangeTypeId: Int = getColumnIndexOrThrow(_stmt, "changeTypeId")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: MutableList<AccountingObjectControlIndicatorHistoryDb> = mutableListOf()
        // step() advances one row at a time and returns false after the last one. When no row
        // matches, the loop never runs and an empty list is returned.
        while (_stmt.step()) {
          val _item: AccountingObjectControlIndicatorHistoryDb
          val _tmpCatalogItemName: String?
          if (_stmt.isNull(_columnIndexOfCatalogItemName)) {
            _tmpCatalogItemName = null
          } else {
            _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpAccountingObjectControlIndicatorId: String?
          if (_stmt.isNull(_columnIndexOfAccountingObjectControlIndicatorId)) {
            _tmpAccountingObjectControlIndicatorId = null
          } else {
            _tmpAccountingObjectControlIndicatorId =
                _stmt.getText(_columnIndexOfAccountingObjectControlIndicatorId)
          }
          val _tmpChangeDate: String?
          if (_stmt.isNull(_columnIndexOfChangeDate)) {
            _tmpChangeDate = null
          } else {
            _tmpChangeDate = _stmt.getText(_columnIndexOfChangeDate)
          }
          val _tmpValue: Double?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getDouble(_columnIndexOfValue)
          }
          val _tmpMinValue: Double?
          if (_stmt.isNull(_columnIndexOfMinValue)) {
            _tmpMinValue = null
          } else {
            _tmpMinValue = _stmt.getDouble(_columnIndexOfMinValue)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpChangeTypeId: String?
          if (_stmt.isNull(_columnIndexOfChangeTypeId)) {
            _tmpChangeTypeId = null
          } else {
            _tmpChangeTypeId = _stmt.getText(_columnIndexOfChangeTypeId)
          }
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
          // id is read with no isNull check because the entity declares it non-null.
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCancel: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfCancel)) {
            _tmp = null
          } else {
            // The stored integer is narrowed to Int and then mapped to Boolean by the next line. 0
            // gives false, any non-zero value gives true, and NULL stays null. Because the query
            // excludes 1, returned rows hold null, false, or true only for values other than 0 and
            // 1.
            _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          _tmpCancel = _tmp?.let { it != 0 }
          // The constructor takes its arguments by position in the order id, cancel, insertDate,
          // updateDate, userInserted, userUpdated, then the remaining fields. This differs from
          // the column order, so reordering the entity's parameters requires the same change here
          // and in the other two mapping sites.
          _item =
              AccountingObjectControlIndicatorHistoryDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated,_tmpCatalogItemName,_tmpCode,_tmpAccountingObjectControlIndicatorId,_tmpChangeDate,_tmpValue,_tmpMinValue,_tmpComment,_tmpChangeTypeId)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding, column lookup or mapping
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Same filtering, ordering and row mapping as getByControlIndicatorId, further narrowed to one
   * changeTypeId. A row whose changeTypeId is NULL never matches, because NULL = ? is not true in
   * SQL.
   */
  public override suspend fun getByControlIndicatorIdAndChangeType(controlIndicatorId: String,
      changeTypeId: String): List<AccountingObjectControlIndicatorHistoryDb> {
    val _sql: String = """
        |SELECT * FROM accountingObjectControlIndicatorHistory
        |            WHERE accountingObjectControlIndicatorId = ?
        |                AND changeTypeId = ?
        |                AND (cancel IS NULL OR cancel != 1)
        |            ORDER BY changeDate DESC, updateDate DESC
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholders are bound in the order they appear in the SQL: the indicator id first, then
        // the change type.
        _stmt.bindText(_argIndex, controlIndicatorId)
        // Second placeholder. Swapping these arguments would silently match no rows, not raise an
        // error.
        _argIndex = 2
        _stmt.bindText(_argIndex, changeTypeId)
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfAccountingObjectControlIndicatorId: Int = getColumnIndexOrThrow(_stmt,
            "accountingObjectControlIndicatorId")
        val _columnIndexOfChangeDate: Int = getColumnIndexOrThrow(_stmt, "changeDate")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfMinValue: Int = getColumnIndexOrThrow(_stmt, "minValue")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfChangeTypeId: Int = getColumnIndexOrThrow(_stmt, "changeTypeId")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: MutableList<AccountingObjectControlIndicatorHistoryDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: AccountingObjectControlIndicatorHistoryDb
          val _tmpCatalogItemName: String?
          if (_stmt.isNull(_columnIndexOfCatalogItemName)) {
            _tmpCatalogItemName = null
          } else {
            _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpAccountingObjectControlIndicatorId: String?
          if (_stmt.isNull(_columnIndexOfAccountingObjectControlIndicatorId)) {
            _tmpAccountingObjectControlIndicatorId = null
          } else {
            _tmpAccountingObjectControlIndicatorId =
                _stmt.getText(_columnIndexOfAccountingObjectControlIndicatorId)
          }
          val _tmpChangeDate: String?
          if (_stmt.isNull(_columnIndexOfChangeDate)) {
            _tmpChangeDate = null
          } else {
            _tmpChangeDate = _stmt.getText(_columnIndexOfChangeDate)
          }
          val _tmpValue: Double?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getDouble(_columnIndexOfValue)
          }
          val _tmpMinValue: Double?
          if (_stmt.isNull(_columnIndexOfMinValue)) {
            _tmpMinValue = null
          } else {
            _tmpMinValue = _stmt.getDouble(_columnIndexOfMinValue)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpChangeTypeId: String?
          if (_stmt.isNull(_columnIndexOfChangeTypeId)) {
            _tmpChangeTypeId = null
          } else {
            _tmpChangeTypeId = _stmt.getText(_columnIndexOfChangeTypeId)
          }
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
          _tmpCancel = _tmp?.let { it != 0 }
          _item =
              AccountingObjectControlIndicatorHistoryDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated,_tmpCatalogItemName,_tmpCode,_tmpAccountingObjectControlIndicatorId,_tmpChangeDate,_tmpValue,_tmpMinValue,_tmpComment,_tmpChangeTypeId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs a caller-built SELECT against this table. copyFrom takes the SQL and bound arguments out
   * of the SupportSQLiteQuery into Room's own query form, so the caller's object is not reused on
   * the connection. Rows are mapped by the tolerant converter below, because a custom SELECT may
   * return only some columns.
   */
  public override suspend fun getAll(query: SupportSQLiteQuery):
      List<AccountingObjectControlIndicatorHistoryDb> {
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    // Read-only, no transaction, the same settings as the fixed queries.
    val _result: List<AccountingObjectControlIndicatorHistoryDb> = performSuspending(__db, true,
        false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Applies the caller's arguments to the prepared statement; this must happen before the
        // first step() or the placeholders would be unbound.
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _resultList: MutableList<AccountingObjectControlIndicatorHistoryDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: AccountingObjectControlIndicatorHistoryDb
          // The converter resolves column names again on every row, which costs a lookup per
          // column per row. It handles a projection that omits nullable columns, but not one that
          // omits id.
          _item = __entityStatementConverter_comExampleUnionSyncImplEntityAccountingObjectControlIndicatorHistoryDb(_stmt)
          _resultList.add(_item)
        }
        _resultList
      } finally {
        _stmt.close()
      }
    }
    // An empty result set yields an empty list, never null.
    return _result
  }

  /**
   * Returns the first column of the first row as a Long, so it fits queries such as SELECT
   * COUNT(*) FROM accountingObjectControlIndicatorHistory WHERE …, which return exactly one row.
   * Any further rows or columns are ignored.
   */
  public override suspend fun getCount(query: SupportSQLiteQuery): Long {
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Caller arguments are bound before stepping, the same as in getAll.
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        // A query that returns one row with count 7 yields 7. A query that returns no row at all
        // falls into the else branch and yields 0.
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        // The statement is closed on both the success path and the exception path.
        _stmt.close()
      }
    }
  }

  private
      /**
       * Builds one entity from the current row of an arbitrary query. getColumnIndex returns -1
       * for a column the query did not select. Any missing nullable column, and any column holding
       * NULL, becomes null in the entity, so a projection that selects only id and value yields
       * entities with every other field null.
       */
      fun __entityStatementConverter_comExampleUnionSyncImplEntityAccountingObjectControlIndicatorHistoryDb(statement:
      SQLiteStatement): AccountingObjectControlIndicatorHistoryDb {
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
    val _columnIndexOfCode: Int = getColumnIndex(statement, "code")
    val _columnIndexOfAccountingObjectControlIndicatorId: Int = getColumnIndex(statement,
        "accountingObjectControlIndicatorId")
    val _columnIndexOfChangeDate: Int = getColumnIndex(statement, "changeDate")
    val _columnIndexOfValue: Int = getColumnIndex(statement, "value")
    val _columnIndexOfMinValue: Int = getColumnIndex(statement, "minValue")
    val _columnIndexOfComment: Int = getColumnIndex(statement, "comment")
    val _columnIndexOfChangeTypeId: Int = getColumnIndex(statement, "changeTypeId")
    val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
    val _result: AccountingObjectControlIndicatorHistoryDb
    val _tmpCatalogItemName: String?
    if (_columnIndexOfCatalogItemName == -1 || statement.isNull(_columnIndexOfCatalogItemName)) {
      _tmpCatalogItemName = null
    } else {
      _tmpCatalogItemName = statement.getText(_columnIndexOfCatalogItemName)
    }
    val _tmpCode: String?
    if (_columnIndexOfCode == -1 || statement.isNull(_columnIndexOfCode)) {
      _tmpCode = null
    } else {
      _tmpCode = statement.getText(_columnIndexOfCode)
    }
    val _tmpAccountingObjectControlIndicatorId: String?
    if (_columnIndexOfAccountingObjectControlIndicatorId == -1 ||
        statement.isNull(_columnIndexOfAccountingObjectControlIndicatorId)) {
      _tmpAccountingObjectControlIndicatorId = null
    } else {
      _tmpAccountingObjectControlIndicatorId = statement.getText(_columnIndexOfAccountingObjectControlIndicatorId)
    }
    val _tmpChangeDate: String?
    if (_columnIndexOfChangeDate == -1 || statement.isNull(_columnIndexOfChangeDate)) {
      _tmpChangeDate = null
    } else {
      _tmpChangeDate = statement.getText(_columnIndexOfChangeDate)
    }
    val _tmpValue: Double?
    if (_columnIndexOfValue == -1 || statement.isNull(_columnIndexOfValue)) {
      _tmpValue = null
    } else {
      _tmpValue = statement.getDouble(_columnIndexOfValue)
    }
    val _tmpMinValue: Double?
    if (_columnIndexOfMinValue == -1 || statement.isNull(_columnIndexOfMinValue)) {
      _tmpMinValue = null
    } else {
      _tmpMinValue = statement.getDouble(_columnIndexOfMinValue)
    }
    val _tmpComment: String?
    if (_columnIndexOfComment == -1 || statement.isNull(_columnIndexOfComment)) {
      _tmpComment = null
    } else {
      _tmpComment = statement.getText(_columnIndexOfComment)
    }
    val _tmpChangeTypeId: String?
    if (_columnIndexOfChangeTypeId == -1 || statement.isNull(_columnIndexOfChangeTypeId)) {
      _tmpChangeTypeId = null
    } else {
      _tmpChangeTypeId = statement.getText(_columnIndexOfChangeTypeId)
    }
    val _tmpInsertDate: Long?
    if (_columnIndexOfInsertDate == -1 || statement.isNull(_columnIndexOfInsertDate)) {
      _tmpInsertDate = null
    } else {
      _tmpInsertDate = statement.getLong(_columnIndexOfInsertDate)
    }
    val _tmpUpdateDate: Long?
    if (_columnIndexOfUpdateDate == -1 || statement.isNull(_columnIndexOfUpdateDate)) {
      _tmpUpdateDate = null
    } else {
      _tmpUpdateDate = statement.getLong(_columnIndexOfUpdateDate)
    }
    val _tmpUserUpdated: String?
    if (_columnIndexOfUserUpdated == -1 || statement.isNull(_columnIndexOfUserUpdated)) {
      _tmpUserUpdated = null
    } else {
      _tmpUserUpdated = statement.getText(_columnIndexOfUserUpdated)
    }
    val _tmpUserInserted: String?
    if (_columnIndexOfUserInserted == -1 || statement.isNull(_columnIndexOfUserInserted)) {
      _tmpUserInserted = null
    } else {
      _tmpUserInserted = statement.getText(_columnIndexOfUserInserted)
    }
    val _tmpId: String
    // id is required. If the query did not select it, error() throws IllegalStateException and the
    // whole getAll call fails, with the statement still closed by the caller's finally.
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    } else {
      _tmpId = statement.getText(_columnIndexOfId)
    }
    val _tmpCancel: Boolean?
    val _tmp: Int?
    if (_columnIndexOfCancel == -1) {
      _tmp = null
    } else {
      if (statement.isNull(_columnIndexOfCancel)) {
        _tmp = null
      } else {
        _tmp = statement.getLong(_columnIndexOfCancel).toInt()
      }
    }
    _tmpCancel = _tmp?.let { it != 0 }
    // Uses the same positional argument order as the other two mapping sites, so all three must
    // change together.
    _result =
        AccountingObjectControlIndicatorHistoryDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated,_tmpCatalogItemName,_tmpCode,_tmpAccountingObjectControlIndicatorId,_tmpChangeDate,_tmpValue,_tmpMinValue,_tmpComment,_tmpChangeTypeId)
    return _result
  }

  public companion object {
    /**
     * Returns an empty list because every field is a String, Double, Long or Boolean that the code
     * above converts inline, so no type converter classes are required.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
