/*
 * Stores and reads balance units in the balance_units table of a Room database: batch upsert,
 * lookup of one row by id, and listing through a caller-built raw query. All writes go through one
 * insert adapter built in init, which binds nine entity fields to positional parameters, turning
 * nullable values into SQL NULL and the cancel flag into 1 or 0. Reads prepare a statement on the
 * connection that performSuspending or performBlocking hands over, step through the rows, and
 * close the statement in a finally block. getById demands every column and exactly one row. getAll
 * maps each row through readFromBalanceUnitDb, which tolerates absent nullable columns.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.BalanceUnitDb

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class BalanceUnitDao_Impl(
  __db: RoomDatabase,
) : BalanceUnitDao {
  private val __db: RoomDatabase

  /**
   * Created once in init and reused by every insertAll call. Its SQL uses INSERT OR REPLACE, so a
   * row that collides on a unique or primary key replaces the stored row instead of failing the
   * insert.
   */
  private val __insertAdapterOfBalanceUnitDb: EntityInsertAdapter<BalanceUnitDb>
  init {
    this.__db = __db
    this.__insertAdapterOfBalanceUnitDb = object : EntityInsertAdapter<BalanceUnitDb>() {
      // The column order here fixes the bind indices used in bind: catalogItemName is 1, and so on
      // up to cancel at 9. Reordering either side without the other would write values into the
      // wrong columns.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `balance_units` (`catalogItemName`,`name`,`code`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BalanceUnitDb) {
        // catalogItemName and id (index 8) are bound without a null check because the entity
        // declares them non-null. Every other field goes through the null branch, which writes SQL
        // NULL.
        statement.bindText(1, entity.catalogItemName)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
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
        // The Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays
        // NULL.
        val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp.toLong())
        }
      }
    }
  }

  /**
   * The flags ask for a writable connection inside a transaction, so the whole list is written
   * within one transaction.
   */
  public override suspend fun insertAll(balanceUnits: List<BalanceUnitDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBalanceUnitDb.insert(_connection, balanceUnits)
  }

  /**
   * Runs on a read-only connection without a transaction. The LIMIT 1 means at most the first
   * matching row is read. When no row matches, error throws IllegalStateException, so callers
   * cannot get null back.
   */
  public override suspend fun getById(id: String): BalanceUnitDb {
    val _sql: String = "SELECT * FROM balance_units WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // getColumnIndexOrThrow fails at once if SELECT * lacks a column. This is stricter than
        // the getColumnIndex lookups in readFromBalanceUnitDb, which return -1 for an absent
        // column.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: BalanceUnitDb
        if (_stmt.step()) {
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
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
          // Any non-zero stored value counts as true. For example, 1 or 2 gives true, 0 gives
          // false, and NULL gives null. This mirrors the 1/0 encoding in bind.
          _tmpCancel = _tmp?.let { it != 0 }
          _result = BalanceUnitDb(
            id = _tmpId,
            cancel = _tmpCancel,
            insertDate = _tmpInsertDate,
            updateDate = _tmpUpdateDate,
            userInserted = _tmpUserInserted,
            userUpdated = _tmpUserUpdated,
            catalogItemName = _tmpCatalogItemName,
            name = _tmpName,
            code = _tmpCode,
          )
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.BalanceUnitDb'.")
        }
        return@performSuspending _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or the empty-result
        // error throws.
        _stmt.close()
      }
    }
  }

  /**
   * Unlike getById, this does not suspend and blocks the calling thread. The SQL and its argument
   * bindings come entirely from the caller's query, for example one built by sqlBalanceUnitQuery.
   */
  public override fun getAll(query: SupportSQLiteQuery): List<BalanceUnitDb> {
    // Copies the caller's SQL and bindings into a RoomRawQuery. Its binding function applies the
    // arguments to the prepared statement before the first step.
    val _sqliteQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _sqliteQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _sqliteQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<BalanceUnitDb> = mutableListOf()
        // Each step yields one row. A query that matches nothing returns an empty list, not an
        // error.
        while (_stmt.step()) {
          val _item: BalanceUnitDb
          _item = _stmt.readFromBalanceUnitDb()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps the current row of the statement to an entity. Column positions are looked up again on
   * every call, so a raw query may return any subset of columns in any order. An absent nullable
   * column becomes null, but an absent catalogItemName or id throws.
   */
  private fun SQLiteStatement.readFromBalanceUnitDb(): BalanceUnitDb {
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(this, "catalogItemName")
    val _columnIndexOfName: Int = getColumnIndex(this, "name")
    val _columnIndexOfCode: Int = getColumnIndex(this, "code")
    val _columnIndexOfInsertDate: Int = getColumnIndex(this, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(this, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(this, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(this, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(this, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(this, "cancel")
    val _result: BalanceUnitDb
    if (_columnIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    }
    val _tmpCatalogItemName: String
    _tmpCatalogItemName = getText(_columnIndexOfCatalogItemName)
    val _tmpName: String?
    if (_columnIndexOfName == -1 || isNull(_columnIndexOfName)) {
      _tmpName = null
    } else {
      _tmpName = getText(_columnIndexOfName)
    }
    val _tmpCode: String?
    if (_columnIndexOfCode == -1 || isNull(_columnIndexOfCode)) {
      _tmpCode = null
    } else {
      _tmpCode = getText(_columnIndexOfCode)
    }
    val _tmpInsertDate: Long?
    if (_columnIndexOfInsertDate == -1 || isNull(_columnIndexOfInsertDate)) {
      _tmpInsertDate = null
    } else {
      _tmpInsertDate = getLong(_columnIndexOfInsertDate)
    }
    val _tmpUpdateDate: Long?
    if (_columnIndexOfUpdateDate == -1 || isNull(_columnIndexOfUpdateDate)) {
      _tmpUpdateDate = null
    } else {
      _tmpUpdateDate = getLong(_columnIndexOfUpdateDate)
    }
    val _tmpUserUpdated: String?
    if (_columnIndexOfUserUpdated == -1 || isNull(_columnIndexOfUserUpdated)) {
      _tmpUserUpdated = null
    } else {
      _tmpUserUpdated = getText(_columnIndexOfUserUpdated)
    }
    val _tmpUserInserted: String?
    if (_columnIndexOfUserInserted == -1 || isNull(_columnIndexOfUserInserted)) {
      _tmpUserInserted = null
    } else {
      _tmpUserInserted = getText(_columnIndexOfUserInserted)
    }
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    }
    val _tmpId: String
    _tmpId = getText(_columnIndexOfId)
    val _tmpCancel: Boolean?
    if (_columnIndexOfCancel == -1) {
      _tmpCancel = null
    } else {
      val _tmp: Int?
      if (isNull(_columnIndexOfCancel)) {
        _tmp = null
      } else {
        _tmp = getLong(_columnIndexOfCancel).toInt()
      }
      _tmpCancel = _tmp?.let { it != 0 }
    }
    _result = BalanceUnitDb(
      id = _tmpId,
      cancel = _tmpCancel,
      insertDate = _tmpInsertDate,
      updateDate = _tmpUpdateDate,
      userInserted = _tmpUserInserted,
      userUpdated = _tmpUserUpdated,
      catalogItemName = _tmpCatalogItemName,
      name = _tmpName,
      code = _tmpCode,
    )
    return _result
  }

  public companion object {
    /**
     * The entity needs no type converters, so the list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
