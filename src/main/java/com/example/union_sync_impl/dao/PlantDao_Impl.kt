/*
 * Implements PlantDao over a RoomDatabase: it writes plant rows with an insert-or-replace
 * statement and reads them back either by id or through a raw query the caller supplies. insertAll
 * runs in a writable transaction through performSuspending and passes the whole list to one insert
 * adapter, built once in init, which binds each PlantDb's nine fields to the statement's slots in
 * column order. Both read methods run on a read-only connection outside a transaction; each
 * prepares a statement, steps through the rows and closes the statement in finally. getById
 * resolves every column strictly and fails on an empty result, while getAll uses a lenient
 * converter that turns absent nullable columns into null.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.PlantDb

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class PlantDao_Impl(
  __db: RoomDatabase,
) : PlantDao {
  private val __db: RoomDatabase

  /**
   * The adapter holds both the SQL and the binding logic, so placeholder positions 1 to 9 in bind
   * must keep the same order as the column list in createQuery.
   */
  private val __insertAdapterOfPlantDb: EntityInsertAdapter<PlantDb>
  init {
    this.__db = __db
    this.__insertAdapterOfPlantDb = object : EntityInsertAdapter<PlantDb>() {
      // OR REPLACE makes a row that conflicts on a key replace the stored row instead of aborting
      // the insert.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `plant` (`catalogItemName`,`name`,`code`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PlantDb) {
        // catalogItemName, name and id are non-null and bound directly, while every other field is
        // checked and bound with bindNull when it is null.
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
        val _tmpCancel: Boolean? = entity.cancel
        // Boolean values are stored as integers: true becomes 1, false becomes 0, and null becomes
        // SQL NULL.
        val _tmp: Int? = if (_tmpCancel != null) if (_tmpCancel) 1 else 0 else null
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp.toLong())
        }
      }
    }
  }

  /**
   * Because the whole list is inserted in one transaction, an exception on any row rolls back the
   * rows already inserted in that call.
   */
  public override suspend fun insertAll(list: List<PlantDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPlantDb.insert(_connection, list)
  }

  /**
   * Returns the row with this id and throws IllegalStateException when no row matches.
   */
  public override suspend fun getById(id: String): PlantDb {
    val _sql: String = "SELECT * FROM plant WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        // getColumnIndexOrThrow fails as soon as a column is missing from SELECT *, so a schema
        // mismatch surfaces before any row is read.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: PlantDb
        // A single step is enough because the query is limited to one row.
        if (_stmt.step()) {
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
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
            // Any non-zero integer reads back as true, so 2 gives true and 0 gives false, while
            // NULL stays null.
            _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          _tmpCancel = _tmp?.let { it != 0 }
          // The PlantDb constructor takes arguments in a different order from the table columns:
          // id, cancel, the two dates, the two users, then catalogItemName, name and code.
          _result = PlantDb(
            _tmpId,
            _tmpCancel,
            _tmpInsertDate,
            _tmpUpdateDate,
            _tmpUserInserted,
            _tmpUserUpdated,
            _tmpCatalogItemName,
            _tmpName,
            _tmpCode,
          )
        } else {
          throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.PlantDb'.")
        }
        _result
      } finally {
        // Closing in finally releases the statement even when the empty-result exception or a read
        // error is thrown.
        _stmt.close()
      }
    }
  }

  /**
   * The caller's query is copied into a RoomRawQuery, and its SQL is prepared on the connection
   * before the query's own binding function applies the arguments.
   */
  public override suspend fun getAll(query: SupportSQLiteQuery): List<PlantDb> {
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<PlantDb> = mutableListOf()
        // Every returned row is converted in order, and an empty result gives an empty list rather
        // than an exception.
        while (_stmt.step()) {
          val _item: PlantDb
          _item = __entityStatementConverter_comExampleUnionSyncImplEntityPlantDb(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up columns by name with getColumnIndex, which returns -1 when a column is absent. A
   * missing non-null column (catalogItemName, name or id) raises IllegalStateException through
   * error(), while a missing nullable column becomes null. A raw query that selects only some
   * columns therefore works as long as those three are present. The lookups are repeated for each
   * row this converter is called on.
   */
  private fun __entityStatementConverter_comExampleUnionSyncImplEntityPlantDb(statement: SQLiteStatement): PlantDb {
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
    val _columnIndexOfName: Int = getColumnIndex(statement, "name")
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
    val _tmpName: String
    if (_columnIndexOfName == -1) {
      error("Missing column 'name' for a NON-NULL value, column not found in result.")
    } else {
      _tmpName = statement.getText(_columnIndexOfName)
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
    return PlantDb(
      _tmpId,
      _tmpCancel,
      _tmpInsertDate,
      _tmpUpdateDate,
      _tmpUserInserted,
      _tmpUserUpdated,
      _tmpCatalogItemName,
      _tmpName,
      _tmpCode,
    )
  }

  public companion object {
    /**
     * The list is empty because every column here is a plain text, integer or boolean value that
     * needs no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
