/*
 * Stores and reads simple-characteristic rows through Room's connection API. Each method runs its
 * work in performSuspending: it prepares SQL on the borrowed connection, binds arguments, steps
 * through the rows and closes the statement in a finally block. Writes go through one insert
 * adapter built in init that binds all ten columns. Reads follow one of two paths. The fixed
 * accountingObjectId query maps rows inline with column lookups that throw. The raw-query path
 * hands each row to a private converter that tolerates absent columns. The cancel flag is stored
 * as 1, 0 or NULL and read back as a nullable Boolean on both read paths.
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
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.AccountingObjectSimpleCharacteristicsDb

import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION"])
public class AccountingObjectsSimpleCharacteristicsDao_Impl(
  __db: RoomDatabase,
) : AccountingObjectsSimpleCharacteristicsDao {
  /**
   * Database whose connections every method borrows through performSuspending; it is assigned once
   * in init and never changed.
   */
  private val __db: RoomDatabase

  /**
   * Single insert adapter shared by insert and insertAll, so both write exactly the same column
   * list and binding.
   */
  private val __insertAdapterOfAccountingObjectSimpleCharacteristicsDb:
      EntityInsertAdapter<AccountingObjectSimpleCharacteristicsDb>

  init {
    this.__db = __db
    this.__insertAdapterOfAccountingObjectSimpleCharacteristicsDb = object :
        EntityInsertAdapter<AccountingObjectSimpleCharacteristicsDb>() {
      // INSERT OR REPLACE turns each insert into an upsert: a row that conflicts with an existing
      // one on a uniqueness constraint replaces it instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `accountingObjectsSimpleCharacteristicValue` (`catalogItemName`,`value`,`simpleCharacteristicId`,`accountingObjectId`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are filled by position in the order of the column list above. catalogItemName
      // (1) and id (9) are bound without a null check because the entity types them as non-null.
      // Every nullable field gets bindNull when it is absent.
      protected override fun bind(statement: SQLiteStatement,
          entity: AccountingObjectSimpleCharacteristicsDb) {
        statement.bindText(1, entity.catalogItemName)
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpValue)
        }
        val _tmpSimpleCharacteristicId: String? = entity.simpleCharacteristicId
        if (_tmpSimpleCharacteristicId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpSimpleCharacteristicId)
        }
        val _tmpAccountingObjectId: String? = entity.accountingObjectId
        if (_tmpAccountingObjectId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAccountingObjectId)
        }
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpUserInserted)
        }
        statement.bindText(9, entity.id)
        // The nullable Boolean is widened through Int so that SQLite stores an integer: cancel =
        // true binds 1, false binds 0, null binds NULL.
        val _tmp: Int?
        val _tmpCancel: Boolean? = entity.cancel
        if (_tmpCancel == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpCancel) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp.toLong())
        }
      }
    }
  }

  /**
   * The arguments (false, true) open a writable connection inside a transaction, so the whole list
   * is written as one unit and a failure rolls back every row of the batch.
   */
  public override suspend fun insertAll(checkers: List<AccountingObjectSimpleCharacteristicsDb>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfAccountingObjectSimpleCharacteristicsDb.insert(_connection, checkers)
    }
  }

  /**
   * Same writable, transactional path as insertAll, for a single entity.
   */
  public override suspend fun insert(characteristic: AccountingObjectSimpleCharacteristicsDb): Unit
      = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAccountingObjectSimpleCharacteristicsDb.insert(_connection, characteristic)
  }

  /**
   * Read-only connection without a transaction. It returns every row whose accountingObjectId
   * equals the argument, or an empty list when none match.
   */
  public override suspend fun getAll(accountingObjectId: String):
      List<AccountingObjectSimpleCharacteristicsDb> = performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "SELECT * FROM accountingObjectsSimpleCharacteristicValue WHERE accountingObjectId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, accountingObjectId)
      // Column indexes are resolved once before the loop, and getOrThrow fails fast if the SELECT
      // * result lacks any entity column.
      val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
      val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
      val _columnIndexOfSimpleCharacteristicId: Int = getColumnIndexOrThrow(_stmt,
          "simpleCharacteristicId")
      val _columnIndexOfAccountingObjectId: Int = getColumnIndexOrThrow(_stmt, "accountingObjectId")
      val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
      val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
      val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
      val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
      val _result: MutableList<AccountingObjectSimpleCharacteristicsDb> = mutableListOf()
      // Each step() advances one row and returns false after the last, which ends the loop.
      while (_stmt.step()) {
        val _item: AccountingObjectSimpleCharacteristicsDb
        val _tmpCatalogItemName: String
        // catalogItemName is read without an isNull check, matching its non-null type in the
        // entity.
        _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
        val _tmpValue: String?
        if (_stmt.isNull(_columnIndexOfValue)) {
          _tmpValue = null
        } else {
          _tmpValue = _stmt.getText(_columnIndexOfValue)
        }
        val _tmpSimpleCharacteristicId: String?
        if (_stmt.isNull(_columnIndexOfSimpleCharacteristicId)) {
          _tmpSimpleCharacteristicId = null
        } else {
          _tmpSimpleCharacteristicId = _stmt.getText(_columnIndexOfSimpleCharacteristicId)
        }
        val _tmpAccountingObjectId: String?
        if (_stmt.isNull(_columnIndexOfAccountingObjectId)) {
          _tmpAccountingObjectId = null
        } else {
          _tmpAccountingObjectId = _stmt.getText(_columnIndexOfAccountingObjectId)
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
        // Any non-zero integer reads as true: a stored 0 gives false, 1 or 5 gives true, and NULL
        // stays null.
        _tmpCancel = _tmp?.let { it != 0 }
        // The constructor is positional and its order differs from the insert column list: id and
        // cancel come first, then dates, users, catalogItemName, value and the two foreign ids.
        _item = AccountingObjectSimpleCharacteristicsDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserUpdated,_tmpUserInserted,_tmpCatalogItemName,_tmpValue,_tmpSimpleCharacteristicId,_tmpAccountingObjectId)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs in a write transaction. A single step() executes the DELETE, and an id that matches no
   * row simply deletes nothing.
   */
  public override suspend fun deleteById(id: String): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM accountingObjectsSimpleCharacteristicValue WHERE id=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs caller-built SQL, such as the output of accountingObjectSimpleACharacteristicsQuery, and
   * maps each row through the tolerant converter.
   */
  public override suspend fun getAll(query: SimpleSQLiteQuery):
      List<AccountingObjectSimpleCharacteristicsDb> {
    // The SQL text and its argument binder are taken from the query before the connection is
    // borrowed, then replayed on the prepared statement.
    val _supportQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _supportQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _supportQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<AccountingObjectSimpleCharacteristicsDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: AccountingObjectSimpleCharacteristicsDb
          // The converter is used here because a raw query may return only some columns; missing
          // nullable ones become null.
          _item = __entityStatementConverter_comExampleUnionSyncImplEntityAccountingObjectSimpleCharacteristicsDb(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the first column of the first row as a Long, which fits the single count(*) column
   * produced by sqlAccountingObjectSimpleACharacteristicFilterQuery.
   */
  public override suspend fun getFilterCount(query: SupportSQLiteQuery): Long {
    val _supportQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _supportQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _supportQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        // A query that yields no rows gives 0 instead of an error.
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  private
      /**
       * Builds one entity from the current row using getColumnIndex, which returns -1 for a column
       * missing from the result. Missing nullable columns become null. A missing catalogItemName
       * or id throws through error, because those fields cannot be null.
       */
      fun __entityStatementConverter_comExampleUnionSyncImplEntityAccountingObjectSimpleCharacteristicsDb(statement:
      SQLiteStatement): AccountingObjectSimpleCharacteristicsDb {
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
    val _columnIndexOfValue: Int = getColumnIndex(statement, "value")
    val _columnIndexOfSimpleCharacteristicId: Int = getColumnIndex(statement,
        "simpleCharacteristicId")
    val _columnIndexOfAccountingObjectId: Int = getColumnIndex(statement, "accountingObjectId")
    val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
    val _result: AccountingObjectSimpleCharacteristicsDb
    val _tmpCatalogItemName: String
    // For the required columns, -1 is the only case checked; the column's value itself is read
    // without an isNull test.
    if (_columnIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    } else {
      _tmpCatalogItemName = statement.getText(_columnIndexOfCatalogItemName)
    }
    val _tmpValue: String?
    if (_columnIndexOfValue == -1 || statement.isNull(_columnIndexOfValue)) {
      _tmpValue = null
    } else {
      _tmpValue = statement.getText(_columnIndexOfValue)
    }
    val _tmpSimpleCharacteristicId: String?
    if (_columnIndexOfSimpleCharacteristicId == -1 ||
        statement.isNull(_columnIndexOfSimpleCharacteristicId)) {
      _tmpSimpleCharacteristicId = null
    } else {
      _tmpSimpleCharacteristicId = statement.getText(_columnIndexOfSimpleCharacteristicId)
    }
    val _tmpAccountingObjectId: String?
    if (_columnIndexOfAccountingObjectId == -1 || statement.isNull(_columnIndexOfAccountingObjectId)) {
      _tmpAccountingObjectId = null
    } else {
      _tmpAccountingObjectId = statement.getText(_columnIndexOfAccountingObjectId)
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
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    } else {
      _tmpId = statement.getText(_columnIndexOfId)
    }
    // cancel is null both when the column is absent and when it holds NULL. Otherwise it follows
    // the same non-zero-is-true rule as getAll.
    val _tmpCancel: Boolean?
    if (_columnIndexOfCancel == -1) {
      _tmpCancel = null
    } else {
      val _tmp: Int?
      if (statement.isNull(_columnIndexOfCancel)) {
        _tmp = null
      } else {
        _tmp = statement.getLong(_columnIndexOfCancel).toInt()
      }
      _tmpCancel = _tmp?.let { it != 0 }
    }
    _result =
        AccountingObjectSimpleCharacteristicsDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserUpdated,_tmpUserInserted,_tmpCatalogItemName,_tmpValue,_tmpSimpleCharacteristicId,_tmpAccountingObjectId)
    return _result
  }

  public companion object {
    /**
     * Empty because every field maps to a built-in SQLite type: Boolean is converted inline, and
     * the dates are stored as Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
