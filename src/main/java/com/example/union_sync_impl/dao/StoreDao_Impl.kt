/*
 * Implements StoreDao on Room by writing store rows through a replacing insert adapter and reading
 * them with statements prepared on the connection that performSuspending provides. getById reads
 * one row with fixed column lookups and throws when none exists, since its return type is
 * non-null. getAll runs whatever SQL the caller passes, replays the caller's bindings onto the
 * prepared statement and maps each row through readStoreDb. readStoreDb accepts missing nullable
 * columns but fails on missing required ones. Both reads close their statement in a finally block,
 * whether they succeed or fail.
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

import com.example.union_sync_impl.entity.StoreDb

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class StoreDao_Impl(
  private val __db: RoomDatabase,
) : StoreDao {
  /**
   * insertAll uses this adapter, and bind fills nine placeholders in the column order of
   * createQuery, so the two must change together.
   */
  private val insertAdapterOfStoreDb: EntityInsertAdapter<StoreDb> = object :
      EntityInsertAdapter<StoreDb>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `store` (`catalogItemName`,`name`,`code`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?)"

    // Unlike the characteristic table, name is non-null here and code takes index 3, which moves
    // insertDate to 4 and cancel to 9. catalogItemName, name and id are bound directly, and every
    // other field binds NULL when it is absent.
    protected override fun bind(statement: SQLiteStatement, entity: StoreDb) {
      statement.bindText(1, entity.catalogItemName)
      statement.bindText(2, entity.name)
      val _tmpCode: String? = entity.code
      if (_tmpCode == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpCode)
      }
      val _tmpInsertDate: Long? = entity.insertDate
      if (_tmpInsertDate == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpInsertDate)
      }
      val _tmpUpdateDate: Long? = entity.updateDate
      if (_tmpUpdateDate == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpUpdateDate)
      }
      val _tmpUserUpdated: String? = entity.userUpdated
      if (_tmpUserUpdated == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpUserUpdated)
      }
      val _tmpUserInserted: String? = entity.userInserted
      if (_tmpUserInserted == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpUserInserted)
      }
      statement.bindText(8, entity.id)
      // true binds 1, false binds 0 and null stays NULL.
      val _tmpCancel: Int? = entity.cancel?.let { if (it) 1 else 0 }
      if (_tmpCancel == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpCancel.toLong())
      }
    }
  }

  /**
   * Writes the whole list in one writable transaction, and a store that clashes with an existing
   * key replaces the old row instead of adding a duplicate.
   */
  public override suspend fun insertAll(list: List<StoreDb>): Unit =
      performSuspending(__db, false, true) { _connection ->
    insertAdapterOfStoreDb.insert(_connection, list)
  }

  /**
   * This lookup promises a row: when the id matches nothing it throws IllegalStateException
   * through error() rather than returning null. Callers must therefore only pass ids they know
   * exist, or catch the exception.
   */
  public override suspend fun getById(id: String): StoreDb {
    val _sql: String = "SELECT * FROM store WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id binds straight to index 1 with no null branch because the parameter type excludes
        // null.
        _stmt.bindText(_argIndex, id)
        // Every column is looked up with the throwing variant, so a result missing any of them
        // fails before a row is read.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: StoreDb
        if (_stmt.step()) {
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          // name is read without isNull because StoreDb declares it non-null.
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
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
          // Non-zero means true, so 1 reads as true, 0 as false and NULL as null.
          _tmpCancel = _tmp?.let { it != 0 }
          // The arguments are positional in StoreDb's constructor order, which puts userInserted
          // before userUpdated and code last. readStoreDb uses the same order, so both places must
          // follow any change to the constructor.
          _result =
              StoreDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated,_tmpCatalogItemName,_tmpName,_tmpCode)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.StoreDb'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs caller-built SQL, so the result columns are whatever that query selects, and readStoreDb
   * decides for each column whether its absence is allowed.
   */
  public override suspend fun getAll(query: SupportSQLiteQuery): List<StoreDb> {
    // Copies the caller's query into Room's raw form, whose binding function then writes the
    // caller's arguments onto the statement prepared below before the first step.
    val _rawStatement: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawStatement.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawStatement.getBindingFunction().invoke(_stmt)
        val _result: MutableList<StoreDb> = mutableListOf()
        // Each row is mapped on its own, and a query that matches nothing gives an empty list.
        while (_stmt.step()) {
          _result.add(readStoreDb(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Maps the current row; nullable columns missing from a raw query are read as null.
  private fun readStoreDb(statement: SQLiteStatement): StoreDb {
    // getColumnIndex returns -1 instead of throwing, so each missing column is handled below. The
    // lookups repeat for every row because this method runs once per step.
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
    val _columnIndexOfName: Int = getColumnIndex(statement, "name")
    val _columnIndexOfCode: Int = getColumnIndex(statement, "code")
    val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
    val _result: StoreDb
    // catalogItemName, name and id have no null fallback, so a raw query that omits any of them
    // fails with IllegalStateException on its first row. A query that returns no rows never
    // reaches this check.
    if (_columnIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    }
    val _tmpCatalogItemName: String
    _tmpCatalogItemName = statement.getText(_columnIndexOfCatalogItemName)
    if (_columnIndexOfName == -1) {
      error("Missing column 'name' for a NON-NULL value, column not found in result.")
    }
    val _tmpName: String
    _tmpName = statement.getText(_columnIndexOfName)
    // A nullable column becomes null in two ways: it is absent from the result (index -1), or it
    // is present but holds NULL. For example, "SELECT id, name, catalogItemName FROM store" yields
    // a StoreDb whose code, both dates, both users and cancel are all null.
    val _tmpCode: String?
    if (_columnIndexOfCode == -1) {
      _tmpCode = null
    } else {
      if (statement.isNull(_columnIndexOfCode)) {
        _tmpCode = null
      } else {
        _tmpCode = statement.getText(_columnIndexOfCode)
      }
    }
    val _tmpInsertDate: Long?
    if (_columnIndexOfInsertDate == -1) {
      _tmpInsertDate = null
    } else {
      if (statement.isNull(_columnIndexOfInsertDate)) {
        _tmpInsertDate = null
      } else {
        _tmpInsertDate = statement.getLong(_columnIndexOfInsertDate)
      }
    }
    val _tmpUpdateDate: Long?
    if (_columnIndexOfUpdateDate == -1) {
      _tmpUpdateDate = null
    } else {
      if (statement.isNull(_columnIndexOfUpdateDate)) {
        _tmpUpdateDate = null
      } else {
        _tmpUpdateDate = statement.getLong(_columnIndexOfUpdateDate)
      }
    }
    val _tmpUserUpdated: String?
    if (_columnIndexOfUserUpdated == -1) {
      _tmpUserUpdated = null
    } else {
      if (statement.isNull(_columnIndexOfUserUpdated)) {
        _tmpUserUpdated = null
      } else {
        _tmpUserUpdated = statement.getText(_columnIndexOfUserUpdated)
      }
    }
    val _tmpUserInserted: String?
    if (_columnIndexOfUserInserted == -1) {
      _tmpUserInserted = null
    } else {
      if (statement.isNull(_columnIndexOfUserInserted)) {
        _tmpUserInserted = null
      } else {
        _tmpUserInserted = statement.getText(_columnIndexOfUserInserted)
      }
    }
    val _tmpId: String
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    }
    _tmpId = statement.getText(_columnIndexOfId)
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
        StoreDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated,_tmpCatalogItemName,_tmpName,_tmpCode)
    return _result
  }

  /**
   * No type converters are needed because the cancel Boolean is mapped inline as 1 or 0.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
