/*
 * Implements EquipmentTypeDao by preparing SQLite statements directly on connections borrowed from
 * a RoomDatabase. Writes go through one insert adapter that binds each entity's nine fields to an
 * INSERT OR REPLACE statement. Reads map result rows back into EquipmentTypesDb and turn the
 * cancel column from a nullable 0/1 integer into a nullable Boolean. getById reads a fixed set of
 * columns and throws on a missing column or row. getAll runs caller-supplied SQL through a shared
 * row converter that accepts absent nullable columns.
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

import com.example.union_sync_impl.entity.EquipmentTypesDb

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class EquipmentTypeDao_Impl(
  __db: RoomDatabase,
) : EquipmentTypeDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertAll call, so its SQL and bind order stay fixed
   * for the life of the instance.
   */
  private val __insertAdapterOfEquipmentTypesDb: EntityInsertAdapter<EquipmentTypesDb>
  init {
    this.__db = __db
    this.__insertAdapterOfEquipmentTypesDb = object : EntityInsertAdapter<EquipmentTypesDb>() {
      // The column order here sets the parameter positions used in bind: catalogItemName is 1, id
      // is 8 and cancel is 9. Adding or reordering a column means renumbering every bind call. OR
      // REPLACE makes a row that conflicts with a stored one overwrite it.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `equipment_types` (`catalogItemName`,`name`,`code`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: EquipmentTypesDb) {
        // catalogItemName and id are bound without a null check; every other field binds SQL NULL
        // when it is absent.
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
        val _tmpCancel: Boolean? = entity.cancel
        // cancel is stored as an integer: true becomes 1, false becomes 0, and null stays NULL
        // rather than defaulting to false.
        val _tmp: Int? = _tmpCancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp.toLong())
        }
      }
    }
  }

  /**
   * Runs on a writable connection (isReadOnly false) inside a transaction, so if a bind or insert
   * throws, none of the list is kept. An empty list inserts nothing.
   */
  public override suspend fun insertAll(equipmentTypes: List<EquipmentTypesDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEquipmentTypesDb.insert(_connection, equipmentTypes)
  }

  /**
   * Read-only and outside a transaction. The id is bound as a parameter instead of being spliced
   * into the SQL, and LIMIT 1 means at most one row is read.
   */
  public override suspend fun getById(id: String): EquipmentTypesDb = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT * FROM equipment_types WHERE id = ? LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // The OrThrow lookups fail if the table lacks any of these columns, because this query
      // always selects every column.
      val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
      val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
      val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
      val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
      val _result: EquipmentTypesDb
      // step() returns false when no row has this id; the else branch then throws, so callers
      // never get null from this method.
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
        // Any non-zero stored value reads back as true: 1 or 2 gives true, 0 gives false and NULL
        // gives null.
        _tmpCancel = _tmp?.let { it != 0 }
        _result = EquipmentTypesDb(
          id = _tmpId,
          catalogItemName = _tmpCatalogItemName,
          name = _tmpName,
          code = _tmpCode,
          cancel = _tmpCancel,
          insertDate = _tmpInsertDate,
          updateDate = _tmpUpdateDate,
          userInserted = _tmpUserInserted,
          userUpdated = _tmpUserUpdated,
        )
      } else {
        error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.EquipmentTypesDb'.")
      }
      _result
    }
  }

  /**
   * Runs whatever SQL the caller built and blocks the calling thread until every row is read. It
   * returns an empty list when nothing matches.
   */
  public override fun getAll(query: SupportSQLiteQuery): List<EquipmentTypesDb> {
    // Copies the caller's query into Room's own form so that both its SQL text and its bind
    // arguments can be applied to the prepared statement below.
    val _internalQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _internalQuery.getBindingFunction().invoke(_stmt)
        buildList {
          // Rows are converted in the order the statement returns them, so any ORDER BY in the
          // caller's SQL is kept in the list.
          while (_stmt.step()) {
            val _item: EquipmentTypesDb = __entityStatementConverter_comExampleUnionSyncImplEntityEquipmentTypesDb(_stmt)
            add(_item)
          }
        }
      }
    }
  }

  /**
   * Maps the current row when the selected columns are not known in advance, and looks up all nine
   * column indexes again for every row. An absent column (index -1) becomes null for a nullable
   * field. For catalogItemName or id it throws instead, so a raw query must select at least those
   * two columns.
   */
  private fun __entityStatementConverter_comExampleUnionSyncImplEntityEquipmentTypesDb(statement: SQLiteStatement): EquipmentTypesDb {
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
    val _columnIndexOfName: Int = getColumnIndex(statement, "name")
    val _columnIndexOfCode: Int = getColumnIndex(statement, "code")
    val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
    val _result: EquipmentTypesDb
    val _tmpCatalogItemName: String
    if (_columnIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    } else {
      _tmpCatalogItemName = statement.getText(_columnIndexOfCatalogItemName)
    }
    val _tmpName: String?
    if (_columnIndexOfName == -1 || statement.isNull(_columnIndexOfName)) {
      _tmpName = null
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
    _result = EquipmentTypesDb(
      id = _tmpId,
      catalogItemName = _tmpCatalogItemName,
      name = _tmpName,
      code = _tmpCode,
      cancel = _tmpCancel,
      insertDate = _tmpInsertDate,
      updateDate = _tmpUpdateDate,
      userInserted = _tmpUserInserted,
      userUpdated = _tmpUserUpdated,
    )
    return _result
  }

  public companion object {
    /**
     * Empty because no type converters are registered; the Boolean-to-integer mapping is done
     * inline above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
