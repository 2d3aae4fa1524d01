/*
 * Implements the DAO for the accountingObjectSimpleAdditionalFieldValue table on top of a Room
 * database. Both insert methods share one insert adapter, which binds an entity's ten fields to
 * positional parameters. Reads either use a fixed query keyed by accountingObjectId or run a
 * caller-supplied SupportSQLiteQuery, whose rows are mapped by a converter that tolerates missing
 * columns. Every operation runs through performSuspending: writes use a writable connection inside
 * a transaction, and reads use a read-only connection without one. Each prepared statement is
 * closed in a finally block, so a failing step or mapping error still releases it.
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

import com.example.union_sync_impl.entity.AccountingObjectSimpleAdditionalFieldDb

import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:argument-list-wrapping", "ktlint:standard:chain-method-continuation", "ktlint:standard:comment-spacing", "ktlint:standard:final-newline", "ktlint:standard:property-naming", "ktlint:standard:function-naming", "ktlint:standard:blank-line-before-declaration", "ktlint:standard:code-comment", "ktlint:standard:class-declaration")
public class AccountingObjectSimpleAdditionalFieldDao_Impl(
  __db: RoomDatabase,
) : AccountingObjectSimpleAdditionalFieldDao {
  /**
   * Set once in init; every query and write is routed through this database.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by both insert methods, so the column order and binding logic live in
   * one place.
   */
  private val __insertAdapterOfAccountingObjectSimpleAdditionalFieldDb:
      EntityInsertAdapter<AccountingObjectSimpleAdditionalFieldDb>
  init {
    this.__db = __db
    this.__insertAdapterOfAccountingObjectSimpleAdditionalFieldDb = object :
        EntityInsertAdapter<AccountingObjectSimpleAdditionalFieldDb>() {
      // INSERT OR REPLACE means a row that clashes on a unique key is deleted and replaced rather
      // than raising an error, so re-inserting the same entity overwrites it.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `accountingObjectSimpleAdditionalFieldValue` (`catalogItemName`,`value`,`simpleAdditionalFieldId`,`accountingObjectId`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AccountingObjectSimpleAdditionalFieldDb) {
        // Parameter numbers follow the column list in createQuery, not the entity's constructor
        // order; reordering either one without the other silently stores fields in the wrong
        // columns.
        statement.bindText(1, entity.catalogItemName)
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpValue)
        }
        val _tmpSimpleAdditionalFieldId: String? = entity.simpleAdditionalFieldId
        if (_tmpSimpleAdditionalFieldId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpSimpleAdditionalFieldId)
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
        // id and catalogItemName are bound without a null check, so they are non-null fields,
        // unlike the other eight.
        statement.bindText(9, entity.id)
        // SQLite has no boolean type: true is stored as 1, false as 0, and null stays NULL.
        val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp.toLong())
        }
      }
    }
  }

  /**
   * The whole list is written in one transaction, so a failure part-way leaves none of the rows
   * inserted; an empty list writes nothing.
   */
  public override suspend fun insertAll(checkers: List<AccountingObjectSimpleAdditionalFieldDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAccountingObjectSimpleAdditionalFieldDb.insert(_connection, checkers)
  }

  public override suspend fun insert(additionalField: AccountingObjectSimpleAdditionalFieldDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAccountingObjectSimpleAdditionalFieldDb.insert(_connection, additionalField)
  }

  /**
   * Returns every row whose accountingObjectId equals the argument, or an empty list when none
   * match.
   */
  public override suspend fun getAll(accountingObjectId: String): List<AccountingObjectSimpleAdditionalFieldDb> {
    val _sql: String = "SELECT * FROM accountingObjectSimpleAdditionalFieldValue WHERE accountingObjectId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, accountingObjectId)
        // Column positions are looked up once before the loop and reused for each row;
        // getColumnIndexOrThrow fails fast if the table lacks a column.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfSimpleAdditionalFieldId: Int = getColumnIndexOrThrow(_stmt, "simpleAdditionalFieldId")
        val _columnIndexOfAccountingObjectId: Int = getColumnIndexOrThrow(_stmt, "accountingObjectId")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: MutableList<AccountingObjectSimpleAdditionalFieldDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: AccountingObjectSimpleAdditionalFieldDb
          val _tmpCatalogItemName: String
          // Read without an isNull check because the field is non-null; the same holds for id
          // below.
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpSimpleAdditionalFieldId: String?
          if (_stmt.isNull(_columnIndexOfSimpleAdditionalFieldId)) {
            _tmpSimpleAdditionalFieldId = null
          } else {
            _tmpSimpleAdditionalFieldId = _stmt.getText(_columnIndexOfSimpleAdditionalFieldId)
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
          // Any non-zero stored value maps to true, e.g. 2 becomes true and 0 becomes false; NULL
          // stays null.
          _tmpCancel = _tmp?.let { it != 0 }
          // Arguments are positional in the constructor's order (id, cancel, dates, users,
          // catalogItemName, value, field id, object id), which differs from the SQL column order.
          _item = AccountingObjectSimpleAdditionalFieldDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserUpdated,_tmpUserInserted,_tmpCatalogItemName,_tmpValue,_tmpSimpleAdditionalFieldId,_tmpAccountingObjectId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes at most the rows matching id in one transaction; an unknown id changes nothing and
   * raises no error.
   */
  public override suspend fun deleteById(id: String): Unit {
    val _sql: String = "DELETE FROM accountingObjectSimpleAdditionalFieldValue WHERE id=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // A single step runs the DELETE; it returns no rows, so the result is not read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs arbitrary SQL supplied by the caller, such as the one built by
   * accountingObjectSimpleAdditionalFieldValueQuery, and maps each row to an entity.
   */
  public override suspend fun getAll(query: SupportSQLiteQuery): List<AccountingObjectSimpleAdditionalFieldDb> {
    // Copies the SQL and its bound arguments into Room's own query type, which then yields the SQL
    // text and a function that binds those arguments to a prepared statement.
    val _roomQuery: RoomSQLiteQuery = RoomSQLiteQuery.copyFrom(query)
    val _roomRawQuery: RoomRawQuery = _roomQuery.toRoomRawQuery()
    val _sql: String = _roomRawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments must be bound before the first step, or the query would run with unbound
        // parameters.
        _roomRawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<AccountingObjectSimpleAdditionalFieldDb> = mutableListOf<AccountingObjectSimpleAdditionalFieldDb>()
        while (_stmt.step()) {
          val _item: AccountingObjectSimpleAdditionalFieldDb
          // Uses the tolerant converter, since a raw query may select only some columns; it looks
          // up column positions again for every row.
          _item = __entityStatementConverterCom_example_union_sync_implEntity_AccountingObjectSimpleAdditionalFieldDb(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Expects a query whose first column of the first row holds the count, such as the one from
   * sqlAccountingObjectSimpleAdditionalFieldFilterQuery.
   */
  public override suspend fun getFilterCount(query: SupportSQLiteQuery): Long {
    val _roomQuery: RoomSQLiteQuery = RoomSQLiteQuery.copyFrom(query)
    val _roomRawQuery: RoomRawQuery = _roomQuery.toRoomRawQuery()
    val _sql: String = _roomRawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _roomRawQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        // A count query always yields one row; the fallback to 0 covers a query that returns none.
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

  /**
   * Maps the current row by column name, so the result set's column order does not matter.
   */
  private fun __entityStatementConverterCom_example_union_sync_implEntity_AccountingObjectSimpleAdditionalFieldDb(_stmt: SQLiteStatement): AccountingObjectSimpleAdditionalFieldDb {
    // getColumnIndex returns -1 rather than throwing when the column is absent from the result.
    var _cursorIndexOfCatalogItemName: Int = getColumnIndex(_stmt, "catalogItemName")
    var _cursorIndexOfValue: Int = getColumnIndex(_stmt, "value")
    var _cursorIndexOfSimpleAdditionalFieldId: Int = getColumnIndex(_stmt, "simpleAdditionalFieldId")
    var _cursorIndexOfAccountingObjectId: Int = getColumnIndex(_stmt, "accountingObjectId")
    var _cursorIndexOfInsertDate: Int = getColumnIndex(_stmt, "insertDate")
    var _cursorIndexOfUpdateDate: Int = getColumnIndex(_stmt, "updateDate")
    var _cursorIndexOfUserUpdated: Int = getColumnIndex(_stmt, "userUpdated")
    var _cursorIndexOfUserInserted: Int = getColumnIndex(_stmt, "userInserted")
    var _cursorIndexOfId: Int = getColumnIndex(_stmt, "id")
    var _cursorIndexOfCancel: Int = getColumnIndex(_stmt, "cancel")
    val _result: AccountingObjectSimpleAdditionalFieldDb
    // A missing non-null column cannot be given a default, so it raises an IllegalStateException;
    // the same rule applies to id.
    if (_cursorIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    }
    val _tmpCatalogItemName: String
    _tmpCatalogItemName = _stmt.getText(_cursorIndexOfCatalogItemName)
    val _tmpValue: String?
    if (_cursorIndexOfValue == -1 || _stmt.isNull(_cursorIndexOfValue)) {
      _tmpValue = null
    } else {
      _tmpValue = _stmt.getText(_cursorIndexOfValue)
    }
    val _tmpSimpleAdditionalFieldId: String?
    if (_cursorIndexOfSimpleAdditionalFieldId == -1 || _stmt.isNull(_cursorIndexOfSimpleAdditionalFieldId)) {
      _tmpSimpleAdditionalFieldId = null
    } else {
      _tmpSimpleAdditionalFieldId = _stmt.getText(_cursorIndexOfSimpleAdditionalFieldId)
    }
    val _tmpAccountingObjectId: String?
    if (_cursorIndexOfAccountingObjectId == -1 || _stmt.isNull(_cursorIndexOfAccountingObjectId)) {
      _tmpAccountingObjectId = null
    } else {
      _tmpAccountingObjectId = _stmt.getText(_cursorIndexOfAccountingObjectId)
    }
    val _tmpInsertDate: Long?
    if (_cursorIndexOfInsertDate == -1 || _stmt.isNull(_cursorIndexOfInsertDate)) {
      _tmpInsertDate = null
    } else {
      _tmpInsertDate = _stmt.getLong(_cursorIndexOfInsertDate)
    }
    val _tmpUpdateDate: Long?
    if (_cursorIndexOfUpdateDate == -1 || _stmt.isNull(_cursorIndexOfUpdateDate)) {
      _tmpUpdateDate = null
    } else {
      _tmpUpdateDate = _stmt.getLong(_cursorIndexOfUpdateDate)
    }
    val _tmpUserUpdated: String?
    if (_cursorIndexOfUserUpdated == -1 || _stmt.isNull(_cursorIndexOfUserUpdated)) {
      _tmpUserUpdated = null
    } else {
      _tmpUserUpdated = _stmt.getText(_cursorIndexOfUserUpdated)
    }
    val _tmpUserInserted: String?
    if (_cursorIndexOfUserInserted == -1 || _stmt.isNull(_cursorIndexOfUserInserted)) {
      _tmpUserInserted = null
    } else {
      _tmpUserInserted = _stmt.getText(_cursorIndexOfUserInserted)
    }
    val _tmpId: String
    if (_cursorIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    }
    _tmpId = _stmt.getText(_cursorIndexOfId)
    val _tmpCancel: Boolean?
    if (_cursorIndexOfCancel == -1) {
      _tmpCancel = null
    } else {
      val _tmp: Int?
      if (_stmt.isNull(_cursorIndexOfCancel)) {
        _tmp = null
      } else {
        _tmp = _stmt.getLong(_cursorIndexOfCancel).toInt()
      }
      _tmpCancel = _tmp?.let { it != 0 }
    }
    _result = AccountingObjectSimpleAdditionalFieldDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserUpdated,_tmpUserInserted,_tmpCatalogItemName,_tmpValue,_tmpSimpleAdditionalFieldId,_tmpAccountingObjectId)
    return _result
  }

  /**
   * The instance carries no type converters, because every field maps directly to TEXT, INTEGER or
   * NULL.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
