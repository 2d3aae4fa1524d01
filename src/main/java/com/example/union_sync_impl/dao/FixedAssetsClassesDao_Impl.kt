/*
 * Stores and reads fixed-asset class rows in the fixed_assets_classes table of a RoomDatabase.
 * insertAll sends each entity through a prepared INSERT OR REPLACE adapter. getById reads one row
 * by id with column positions fixed up front. getAll runs caller-supplied SQL, such as the query
 * from sqlFixedAssetsClassesQuery, and maps each row by column name through
 * entityStatementConverter. The Boolean cancel field is written as the integer 1 or 0, or as NULL,
 * and read back with the reverse rule. Both insertAll and getById suspend, while getAll blocks the
 * calling thread.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.FixedAssetsClassesDb

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class FixedAssetsClassesDao_Impl(
  __db: RoomDatabase,
) : FixedAssetsClassesDao {
  /**
   * The database every call runs through; performSuspending and performBlocking take their
   * connection from it.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by each insertAll call.
   */
  private val __insertAdapterOfFixedAssetsClassesDb: EntityInsertAdapter<FixedAssetsClassesDb>

  init {
    this.__db = __db
    this.__insertAdapterOfFixedAssetsClassesDb = object : EntityInsertAdapter<FixedAssetsClassesDb>() {
      // INSERT OR REPLACE makes a row that clashes with an existing one on a unique key replace it
      // instead of failing, so inserting the same id again overwrites it. The order of the
      // placeholders fixes the bind indexes 1 to 9 used in bind.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `fixed_assets_classes` (`name`,`code`,`catalogItemName`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?)"

      // The non-null fields name, catalogItemName and id are bound directly. Each nullable field
      // is checked first and bound as SQL NULL when absent.
      protected override fun bind(statement: SQLiteStatement, entity: FixedAssetsClassesDb) {
        statement.bindText(1, entity.name)
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpCode)
        }
        statement.bindText(3, entity.catalogItemName)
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
        // The Boolean is stored as an integer: true becomes 1, false becomes 0 and null becomes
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
   * The arguments false and true mark a write that runs inside one transaction, so the list is
   * inserted as a whole.
   */
  public override suspend fun insertAll(fixedAssetsClasses: List<FixedAssetsClassesDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFixedAssetsClassesDb.insert(_connection, fixedAssetsClasses)
  }

  /**
   * Returns the single row with this id. The result type is not nullable, so an unknown id throws
   * instead of returning null.
   */
  public override suspend fun getById(id: String): FixedAssetsClassesDb {
    val _sql: String = "SELECT * FROM fixed_assets_classes WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Column positions are looked up once before stepping. A missing column throws here rather
        // than at read time.
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: FixedAssetsClassesDb
        // Only the first row is read, and LIMIT 1 keeps SQLite from producing more.
        if (_stmt.step()) {
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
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
            // Any non-zero integer reads back as true: 1 gives true, 2 gives true and 0 gives
            // false. NULL stays null.
            _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          _tmpCancel = _tmp?.let { it != 0 }
          _result = FixedAssetsClassesDb(
            name = _tmpName,
            code = _tmpCode,
            catalogItemName = _tmpCatalogItemName,
            insertDate = _tmpInsertDate,
            updateDate = _tmpUpdateDate,
            userUpdated = _tmpUserUpdated,
            userInserted = _tmpUserInserted,
            id = _tmpId,
            cancel = _tmpCancel,
          )
        } else {
          // error throws IllegalStateException, which is what callers get for an id with no row.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.FixedAssetsClassesDb'.")
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when a read or the
        // empty-result error throws.
        _stmt.close()
      }
    }
  }

  /**
   * Runs whatever SQL and arguments the caller built and holds the calling thread until all rows
   * are read, since it uses performBlocking rather than suspending.
   */
  public override fun getAll(query: SupportSQLiteQuery): List<FixedAssetsClassesDb> {
    // Copies the query into a Room raw query so that its SQL text and argument binding can be
    // applied to a statement on the connection Room provides.
    val _internalQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql = _internalQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The caller's arguments are bound before the first step. When no row matches, the result
        // is an empty list.
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<FixedAssetsClassesDb> = mutableListOf<FixedAssetsClassesDb>()
        while (_stmt.step()) {
          // Each row is mapped separately, and the converter looks up column positions by name
          // every time, so the query may select any subset of columns.
          _result.add(entityStatementConverter(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps the current row by column name, so it works with SELECT * or with a narrower projection.
   * A missing name, catalogItemName or id column throws because those fields are non-null. Any
   * other missing column becomes null, the same as a stored NULL.
   */
  private fun entityStatementConverter(statement: SQLiteStatement): FixedAssetsClassesDb {
    val _cursorIndexOfName = getColumnIndex(statement, "name")
    val _cursorIndexOfCode = getColumnIndex(statement, "code")
    val _cursorIndexOfCatalogItemName = getColumnIndex(statement, "catalogItemName")
    val _cursorIndexOfInsertDate = getColumnIndex(statement, "insertDate")
    val _cursorIndexOfUpdateDate = getColumnIndex(statement, "updateDate")
    val _cursorIndexOfUserUpdated = getColumnIndex(statement, "userUpdated")
    val _cursorIndexOfUserInserted = getColumnIndex(statement, "userInserted")
    val _cursorIndexOfId = getColumnIndex(statement, "id")
    val _cursorIndexOfCancel = getColumnIndex(statement, "cancel")
    val _tmpName: String
    // getColumnIndex returns -1 when the result has no column of that name.
    if (_cursorIndexOfName == -1) {
      error("Missing column 'name' for a NON-NULL value, column not found in result.")
    } else {
      _tmpName = statement.getText(_cursorIndexOfName)
    }
    val _tmpCode: String?
    if (_cursorIndexOfCode == -1) {
      _tmpCode = null
    } else {
      if (statement.isNull(_cursorIndexOfCode)) {
        _tmpCode = null
      } else {
        _tmpCode = statement.getText(_cursorIndexOfCode)
      }
    }
    val _tmpCatalogItemName: String
    if (_cursorIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    } else {
      _tmpCatalogItemName = statement.getText(_cursorIndexOfCatalogItemName)
    }
    val _tmpInsertDate: Long?
    if (_cursorIndexOfInsertDate == -1) {
      _tmpInsertDate = null
    } else {
      if (statement.isNull(_cursorIndexOfInsertDate)) {
        _tmpInsertDate = null
      } else {
        _tmpInsertDate = statement.getLong(_cursorIndexOfInsertDate)
      }
    }
    val _tmpUpdateDate: Long?
    if (_cursorIndexOfUpdateDate == -1) {
      _tmpUpdateDate = null
    } else {
      if (statement.isNull(_cursorIndexOfUpdateDate)) {
        _tmpUpdateDate = null
      } else {
        _tmpUpdateDate = statement.getLong(_cursorIndexOfUpdateDate)
      }
    }
    val _tmpUserUpdated: String?
    if (_cursorIndexOfUserUpdated == -1) {
      _tmpUserUpdated = null
    } else {
      if (statement.isNull(_cursorIndexOfUserUpdated)) {
        _tmpUserUpdated = null
      } else {
        _tmpUserUpdated = statement.getText(_cursorIndexOfUserUpdated)
      }
    }
    val _tmpUserInserted: String?
    if (_cursorIndexOfUserInserted == -1) {
      _tmpUserInserted = null
    } else {
      if (statement.isNull(_cursorIndexOfUserInserted)) {
        _tmpUserInserted = null
      } else {
        _tmpUserInserted = statement.getText(_cursorIndexOfUserInserted)
      }
    }
    val _tmpId: String
    if (_cursorIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    } else {
      _tmpId = statement.getText(_cursorIndexOfId)
    }
    val _tmpCancel: Boolean?
    if (_cursorIndexOfCancel == -1) {
      _tmpCancel = null
    } else {
      val _tmp: Int?
      if (statement.isNull(_cursorIndexOfCancel)) {
        _tmp = null
      } else {
        _tmp = statement.getLong(_cursorIndexOfCancel).toInt()
      }
      // Uses the same integer-to-Boolean rule as getById: 0 gives false and any other value gives
      // true.
      _tmpCancel = _tmp?.let { it != 0 }
    }
    return FixedAssetsClassesDb(
      name = _tmpName,
      code = _tmpCode,
      catalogItemName = _tmpCatalogItemName,
      insertDate = _tmpInsertDate,
      updateDate = _tmpUpdateDate,
      userUpdated = _tmpUserUpdated,
      userInserted = _tmpUserInserted,
      id = _tmpId,
      cancel = _tmpCancel,
    )
  }

  public companion object {
    /**
     * The list is empty because every field is stored as text or as an integer and needs no type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
