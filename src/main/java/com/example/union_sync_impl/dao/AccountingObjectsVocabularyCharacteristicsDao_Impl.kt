/*
 * Stores and reads AccountingObjectVocabularyCharacteristicsDb rows in the
 * accountingObjectsVocabularyCharacteristicValue table through a Room database. The constructor
 * builds a single insert adapter that maps entity fields to ten placeholders, and insert and
 * insertAll share it. Reads either run a fixed query filtered by accountingObjectId or run a
 * caller-built raw query, whose rows go through a private converter that tolerates absent columns.
 * Each operation runs inside performSuspending, with reads flagged read-only and writes flagged to
 * run in a transaction, and each prepared statement is closed in a finally block.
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

import com.example.union_sync_impl.entity.AccountingObjectVocabularyCharacteristicsDb

import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AccountingObjectsVocabularyCharacteristicsDao_Impl :
    AccountingObjectsVocabularyCharacteristicsDao {
  /**
   * Database that every operation in this class runs against. All statements are prepared on
   * connections that performSuspending obtains from it.
   */
  private val __db: RoomDatabase

  /**
   * Built once in the constructor and reused for every insert, so the SQL text and the binding
   * logic live in one place.
   */
  private val __insertAdapterOfAccountingObjectVocabularyCharacteristicsDb:
      EntityInsertAdapter<AccountingObjectVocabularyCharacteristicsDb>
  public constructor(__db: RoomDatabase) {
    this.__db = __db
    this.__insertAdapterOfAccountingObjectVocabularyCharacteristicsDb = object :
        EntityInsertAdapter<AccountingObjectVocabularyCharacteristicsDb>() {
      // The column order here sets the placeholder numbers that bind uses, so reordering columns
      // means renumbering every bind call. OR REPLACE makes a conflicting row get overwritten
      // instead of raising a constraint error.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `accountingObjectsVocabularyCharacteristicValue` (`catalogItemName`,`vocabularyCharacteristicValueId`,`vocabularyCharacteristicId`,`accountingObjectId`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Positions 1 and 9 (catalogItemName, id) are bound without null checks because those entity
      // fields are non-null. Every other field binds SQL NULL when it is null.
      protected override fun bind(statement: SQLiteStatement,
          entity: AccountingObjectVocabularyCharacteristicsDb) {
        statement.bindText(1, entity.catalogItemName)
        val _tmpVocabularyCharacteristicValueId: String? = entity.vocabularyCharacteristicValueId
        if (_tmpVocabularyCharacteristicValueId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpVocabularyCharacteristicValueId)
        }
        val _tmpVocabularyCharacteristicId: String? = entity.vocabularyCharacteristicId
        if (_tmpVocabularyCharacteristicId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpVocabularyCharacteristicId)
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
        val _tmpCancel: Boolean? = entity.cancel
        // The nullable Boolean is stored as an integer: true becomes 1, false becomes 0, and null
        // stays NULL.
        val _tmp: Int? = _tmpCancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp.toLong())
        }
      }
    }
  }

  /**
   * The whole list is written inside one transaction, so rows are committed together, and an empty
   * list writes nothing.
   */
  public override suspend fun insertAll(checkers: List<AccountingObjectVocabularyCharacteristicsDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAccountingObjectVocabularyCharacteristicsDb.insert(_connection, checkers)
  }

  /**
   * Same adapter and transaction flag as insertAll, but for a single entity.
   */
  public override suspend fun insert(characteristic: AccountingObjectVocabularyCharacteristicsDb):
      Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAccountingObjectVocabularyCharacteristicsDb.insert(_connection, characteristic)
  }

  public override suspend fun getAll(accountingObjectId: String):
      List<AccountingObjectVocabularyCharacteristicsDb> = performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "SELECT * FROM accountingObjectsVocabularyCharacteristicValue WHERE accountingObjectId = ?"
    // The bound id is matched exactly. A query with no matching rows yields an empty list, not
    // null.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, accountingObjectId)
      // Column positions are looked up once, before the row loop. The OrThrow variant fails
      // immediately if the table lacks any expected column.
      val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
      val _columnIndexOfVocabularyCharacteristicValueId: Int = getColumnIndexOrThrow(_stmt,
          "vocabularyCharacteristicValueId")
      val _columnIndexOfVocabularyCharacteristicId: Int = getColumnIndexOrThrow(_stmt,
          "vocabularyCharacteristicId")
      val _columnIndexOfAccountingObjectId: Int = getColumnIndexOrThrow(_stmt, "accountingObjectId")
      val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
      val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
      val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
      val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
      val _result: MutableList<AccountingObjectVocabularyCharacteristicsDb> = mutableListOf()
      // step advances one row per iteration and returns false after the last row, which ends the
      // loop.
      while (_stmt.step()) {
        val _item: AccountingObjectVocabularyCharacteristicsDb
        val _tmpCatalogItemName: String
        // catalogItemName is read without an isNull check because the entity field is non-null.
        _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
        val _tmpVocabularyCharacteristicValueId: String?
        if (_stmt.isNull(_columnIndexOfVocabularyCharacteristicValueId)) {
          _tmpVocabularyCharacteristicValueId = null
        } else {
          _tmpVocabularyCharacteristicValueId = _stmt.getText(_columnIndexOfVocabularyCharacteristicValueId)
        }
        val _tmpVocabularyCharacteristicId: String?
        if (_stmt.isNull(_columnIndexOfVocabularyCharacteristicId)) {
          _tmpVocabularyCharacteristicId = null
        } else {
          _tmpVocabularyCharacteristicId = _stmt.getText(_columnIndexOfVocabularyCharacteristicId)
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
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfCancel)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
        }
        val _tmpCancel: Boolean?
        _tmpCancel = _tmp?.let { it != 0 }
        _item = AccountingObjectVocabularyCharacteristicsDb(catalogItemName =
            _tmpCatalogItemName,cancel =
            _tmpCancel,insertDate =
            _tmpInsertDate,updateDate =
            _tmpUpdateDate,userUpdated =
            _tmpUserUpdated,userInserted =
            _tmpUserInserted,id = _tmpId,vocabularyCharacteristicValueId =
            _tmpVocabularyCharacteristicValueId,vocabularyCharacteristicId=
            _tmpVocabularyCharacteristicId,accountingObjectId =
            _tmpAccountingObjectId)
        _result.add(_item)
      }
      _result
    } finally {
      // Closing in finally releases the statement even when reading a row throws.
      _stmt.close()
    }
  }

  /**
   * Runs as a write in a transaction. An id that matches no row deletes nothing and raises no
   * error.
   */
  public override suspend fun deleteById(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "DELETE FROM accountingObjectsVocabularyCharacteristicValue WHERE id=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // A single step executes the DELETE; there are no result rows to iterate.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getAll(query: SimpleSQLiteQuery): List<AccountingObjectVocabularyCharacteristicsDb> {
    // Copies the caller's SQL and its bound arguments into a RoomRawQuery before the database work
    // starts. The copied binding function is applied to the prepared statement inside the block.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<AccountingObjectVocabularyCharacteristicsDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: AccountingObjectVocabularyCharacteristicsDb
          // Each row goes through the tolerant converter, because a caller-built query may select
          // only some columns. Column positions are looked up again for every row.
          _item = __entityStatementConverter_comExampleUnionSyncImplEntityAccountingObjectVocabularyCharacteristicsDb(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Expects a query whose first column holds a number, such as SELECT COUNT(*) ... , and returns
   * that value from the first row.
   */
  public override suspend fun getFilterCount(query: SupportSQLiteQuery): Long {
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        // Only the first row is read. If the query returns no rows, the result is 0 rather than an
        // error.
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
   * Maps the current row of an arbitrary result to an entity. getColumnIndex returns -1 for a
   * column that is absent, and a nullable field whose column is missing becomes null.
   */
  private
      fun __entityStatementConverter_comExampleUnionSyncImplEntityAccountingObjectVocabularyCharacteristicsDb(_stmt:
      SQLiteStatement): AccountingObjectVocabularyCharacteristicsDb {
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(_stmt, "catalogItemName")
    val _columnIndexOfVocabularyCharacteristicValueId: Int = getColumnIndex(_stmt,
        "vocabularyCharacteristicValueId")
    val _columnIndexOfVocabularyCharacteristicId: Int = getColumnIndex(_stmt,
        "vocabularyCharacteristicId")
    val _columnIndexOfAccountingObjectId: Int = getColumnIndex(_stmt, "accountingObjectId")
    val _columnIndexOfInsertDate: Int = getColumnIndex(_stmt, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(_stmt, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(_stmt, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(_stmt, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(_stmt, "cancel")
    val _result: AccountingObjectVocabularyCharacteristicsDb
    // catalogItemName has no null fallback, so a result set without this column fails with
    // IllegalStateException from error.
    if (_columnIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    }
    val _tmpCatalogItemName: String
    _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
    val _tmpVocabularyCharacteristicValueId: String?
    if (_columnIndexOfVocabularyCharacteristicValueId == -1 ||
        _stmt.isNull(_columnIndexOfVocabularyCharacteristicValueId)) {
      _tmpVocabularyCharacteristicValueId = null
    } else {
      _tmpVocabularyCharacteristicValueId = _stmt.getText(_columnIndexOfVocabularyCharacteristicValueId)
    }
    val _tmpVocabularyCharacteristicId: String?
    if (_columnIndexOfVocabularyCharacteristicId == -1 ||
        _stmt.isNull(_columnIndexOfVocabularyCharacteristicId)) {
      _tmpVocabularyCharacteristicId = null
    } else {
      _tmpVocabularyCharacteristicId = _stmt.getText(_columnIndexOfVocabularyCharacteristicId)
    }
    val _tmpAccountingObjectId: String?
    if (_columnIndexOfAccountingObjectId == -1 ||
        _stmt.isNull(_columnIndexOfAccountingObjectId)) {
      _tmpAccountingObjectId = null
    } else {
      _tmpAccountingObjectId = _stmt.getText(_columnIndexOfAccountingObjectId)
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
    val _tmpUserUpdated: String?
    if (_columnIndexOfUserUpdated == -1 || _stmt.isNull(_columnIndexOfUserUpdated)) {
      _tmpUserUpdated = null
    } else {
      _tmpUserUpdated = _stmt.getText(_columnIndexOfUserUpdated)
    }
    val _tmpUserInserted: String?
    if (_columnIndexOfUserInserted == -1 || _stmt.isNull(_columnIndexOfUserInserted)) {
      _tmpUserInserted = null
    } else {
      _tmpUserInserted = _stmt.getText(_columnIndexOfUserInserted)
    }
    // id is also non-null, so a query that omits it fails here, even when catalogItemName was
    // present.
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    }
    val _tmpId: String
    _tmpId = _stmt.getText(_columnIndexOfId)
    val _tmpCancel: Boolean?
    if (_columnIndexOfCancel == -1) {
      _tmpCancel = null
    } else {
      val _tmp: Int?
      if (_stmt.isNull(_columnIndexOfCancel)) {
        _tmp = null
      } else {
        _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
      }
      _tmpCancel = _tmp?.let { it != 0 }
    }
    _result = AccountingObjectVocabularyCharacteristicsDb(catalogItemName =
        _tmpCatalogItemName,cancel =
        _tmpCancel,insertDate =
        _tmpInsertDate,updateDate =
        _tmpUpdateDate,userUpdated =
        _tmpUserUpdated,userInserted =
        _tmpUserInserted,id = _tmpId,vocabularyCharacteristicValueId =
        _tmpVocabularyCharacteristicValueId,vocabularyCharacteristicId=
        _tmpVocabularyCharacteristicId,accountingObjectId =
        _tmpAccountingObjectId)
    return _result
  }

  /**
   * Returns an empty list, so no type converter classes are needed for this DAO.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()}}
