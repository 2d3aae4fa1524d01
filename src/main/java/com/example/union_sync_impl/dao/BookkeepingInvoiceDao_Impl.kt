/*
 * Stores and reads bookkeeping invoice rows in the `bookkeepingInvoice` SQLite table through Room.
 * Writes go through one insert adapter built in the constructor, which binds nine entity fields to
 * placeholders. Reads either fetch one row by id or run a caller-built raw query and map each row
 * with a shared converter. Nullable columns map to nullable fields, and the `cancel` flag is
 * stored as the integer 1, 0 or NULL. Every insert and query runs through the `__db` handle, with
 * both read paths marked read-only.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.BookkeepingInvoiceDb

import kotlin.reflect.KClass

public class BookkeepingInvoiceDao_Impl(
  __db: RoomDatabase,
) : BookkeepingInvoiceDao {
  /**
   * Database that every insert and query below runs against; it supplies the connection and any
   * transaction.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insertAll for every list it receives.
   */
  private val __insertAdapterOfBookkeepingInvoiceDb: EntityInsertAdapter<BookkeepingInvoiceDb>

  init {
    this.__db = __db
    this.__insertAdapterOfBookkeepingInvoiceDb = object : EntityInsertAdapter<BookkeepingInvoiceDb>() {
      // OR REPLACE means a row that conflicts with an existing row on a uniqueness constraint
      // replaces that row instead of failing. The placeholder order fixes the bind indices used
      // below: position 1 is catalogItemName, 8 is id and 9 is cancel.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `bookkeepingInvoice` (`catalogItemName`,`title`,`code`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?)"

      // catalogItemName and id are bound without a null check because they are non-null in the
      // entity; the other seven fields bind NULL when absent.
      protected override fun bind(statement: SQLiteStatement, entity: BookkeepingInvoiceDb) {
        statement.bindText(1, entity.catalogItemName)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTitle)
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
        // The Boolean becomes an integer: true gives 1, false gives 0, and null stays null and is
        // bound as NULL below.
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
   * Passes read-only false and transaction true, so all rows of the list are written inside one
   * transaction; an empty list writes nothing.
   */
  public override suspend fun insertAll(list: List<BookkeepingInvoiceDb>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfBookkeepingInvoiceDb.insert(_connection, list)
    }
  }

  public override suspend fun getById(id: String): BookkeepingInvoiceDb {
    // LIMIT 1 reads only the first matching row, even if several rows carry the same id.
    val _sql: String = "SELECT * FROM bookkeepingInvoice WHERE id = ? LIMIT 1"
    // Read-only and without a transaction, since a single SELECT needs neither.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // The lookup fails at once if the result lacks any expected column, unlike the lenient
        // lookup in the converter that getAll uses.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: BookkeepingInvoiceDb
        if (_stmt.step()) {
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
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
          // Any non-zero stored value reads as true: 1 and 2 both give true, 0 gives false, and
          // NULL gives null.
          _tmpCancel = _tmp?.let { it != 0 }
          // The constructor takes id and cancel first and userInserted before userUpdated, which
          // differs from the column order, so the arguments are placed by position here and not in
          // SELECT order.
          _result = BookkeepingInvoiceDb(_tmpId, _tmpCancel, _tmpCatalogItemName, _tmpTitle, _tmpCode,
              _tmpInsertDate, _tmpUpdateDate, _tmpUserInserted, _tmpUserUpdated)
        } else {
          // Reached when step() finds no matching row; it throws an IllegalStateException instead
          // of returning null, because the return type is non-nullable.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.BookkeepingInvoiceDb'.")
        }
        return@performSuspending _result
      } finally {
        // Closing in finally releases the statement even when mapping throws, including the
        // empty-result error above.
        _stmt.close()
      }
    }
  }

  /**
   * Blocks the caller through performBlocking instead of suspending. It accepts any
   * SupportSQLiteQuery, such as one built by sqlBookkeepingInvoiceQuery.
   */
  public override fun getAll(query: SupportSQLiteQuery): List<BookkeepingInvoiceDb> {
    // Copies the SQL text and its arguments so they can be bound to a new statement prepared on
    // Room's connection.
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Applies the caller's argument bindings to the freshly prepared statement before the
        // first step.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<BookkeepingInvoiceDb> = mutableListOf()
        // Each step yields one row; a query that matches nothing returns an empty list.
        while (_stmt.step()) {
          val _item: BookkeepingInvoiceDb
          _item = __entityStatementConverter_comExampleUnionSyncImplEntityBookkeepingInvoiceDb(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Columns absent from a raw query result are read as null; required ones fail.
  private fun __entityStatementConverter_comExampleUnionSyncImplEntityBookkeepingInvoiceDb(statement: SQLiteStatement): BookkeepingInvoiceDb {
    // getColumnIndex returns -1 instead of throwing, since a raw query may select only some
    // columns. Because this converter runs once per row, the indices are looked up again for every
    // row.
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
    val _columnIndexOfTitle: Int = getColumnIndex(statement, "title")
    val _columnIndexOfCode: Int = getColumnIndex(statement, "code")
    val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
    val _tmpCatalogItemName: String
    if (_columnIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    } else {
      _tmpCatalogItemName = statement.getText(_columnIndexOfCatalogItemName)
    }
    val _tmpTitle: String?
    if (_columnIndexOfTitle == -1 || statement.isNull(_columnIndexOfTitle)) {
      _tmpTitle = null
    } else {
      _tmpTitle = statement.getText(_columnIndexOfTitle)
    }
    val _tmpCode: String?
    if (_columnIndexOfCode == -1 || statement.isNull(_columnIndexOfCode)) {
      _tmpCode = null
    } else {
      _tmpCode = statement.getText(_columnIndexOfCode)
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
    return BookkeepingInvoiceDb(_tmpId, _tmpCancel, _tmpCatalogItemName, _tmpTitle, _tmpCode,
        _tmpInsertDate, _tmpUpdateDate, _tmpUserInserted, _tmpUserUpdated)
  }

  public companion object {
    /**
     * The list is empty because every field maps directly to TEXT or INTEGER without a type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
