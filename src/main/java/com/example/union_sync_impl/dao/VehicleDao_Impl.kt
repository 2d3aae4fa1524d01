/*
 * Stores and loads VehicleDb records in the `vehicle` table of a RoomDatabase, implementing
 * VehicleDao. Both insert methods share one adapter whose INSERT OR REPLACE statement is built
 * once in init. Each read prepares its own statement on a borrowed connection and closes it in a
 * finally block. Writes run through performSuspending with the read-only flag off and a
 * transaction on, and reads reverse those flags; getAll is the one blocking call, using
 * performBlocking. getById maps its row inline and requires every column to exist, whereas rows
 * from caller-supplied queries go through __convertToVehicleDb, which accepts absent nullable
 * columns. The nullable Boolean cancel is stored as integer 1, 0 or NULL.
 */
package com.example.union_sync_impl.dao

import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.VehicleDb

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class VehicleDao_Impl(
  __db: RoomDatabase,
) : VehicleDao {
  /**
   * The database every method borrows a connection from; it is set once in init and never
   * replaced.
   */
  private val __db: RoomDatabase

  /**
   * One adapter serves both insert and insertAll, so changing the column list or binding here
   * changes both write paths.
   */
  private val __insertAdapterOfVehicleDb: EntityInsertAdapter<VehicleDb>
  init {
    this.__db = __db
    // With INSERT OR REPLACE, a row that clashes with a stored row on a key or unique constraint
    // replaces the old row instead of failing the write, so re-inserting a colliding record
    // overwrites it.
    this.__insertAdapterOfVehicleDb = object : EntityInsertAdapter<VehicleDb>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `vehicle` (`catalogItemName`,`name`,`code`,`vehicleBrand`,`vehicleNumber`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions follow the column order written in createQuery: 1 is
      // catalogItemName, 10 is id and 11 is cancel, so reordering one side without the other
      // writes values into the wrong columns. catalogItemName, name and id are bound directly as
      // text because their properties are non-null; every other field binds SQL NULL when it is
      // null.
      protected override fun bind(statement: SQLiteStatement, entity: VehicleDb) {
        statement.bindText(1, entity.catalogItemName)
        statement.bindText(2, entity.name)
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCode)
        }
        val _tmpVehicleBrand: String? = entity.vehicleBrand
        if (_tmpVehicleBrand == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpVehicleBrand)
        }
        val _tmpVehicleNumber: String? = entity.vehicleNumber
        if (_tmpVehicleNumber == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpVehicleNumber)
        }
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpUserInserted)
        }
        statement.bindText(10, entity.id)
        // cancel is stored as an integer: true binds 1, false binds 0 and null binds NULL, and
        // both read paths turn these back into the same three values.
        val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmp.toLong())
        }
      }
    }
  }

  /**
   * Binds and executes the adapter's statement for each element of the list inside one write
   * transaction, rather than one transaction per item.
   */
  public override suspend fun insertAll(vehicles: List<VehicleDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVehicleDb.insert(_connection, vehicles)
  }

  /**
   * Same write path as insertAll for a single record, also wrapped in its own transaction.
   */
  public override suspend fun insert(vehicles: VehicleDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVehicleDb.insert(_connection, vehicles)
  }

  /**
   * Looks up one vehicle by id and returns it non-null; if no row matches, it throws instead of
   * returning null, so callers asking for an id that may not exist must be ready for an
   * IllegalStateException.
   */
  public override suspend fun getById(id: String): VehicleDb = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM vehicle WHERE id = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // SQLite parameter indices start at 1, so the single ? in the query is index 1.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // Column positions are resolved by name before stepping; getColumnIndexOrThrow throws if the
      // result lacks any of the eleven columns, nullable ones included, unlike the lenient lookup
      // in __convertToVehicleDb.
      val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfVehicleBrand: Int = getColumnIndexOrThrow(_stmt, "vehicleBrand")
      val _columnIndexOfVehicleNumber: Int = getColumnIndexOrThrow(_stmt, "vehicleNumber")
      val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
      val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
      val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
      val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
      // step() returns true only when a row is available; with LIMIT 1 at most one row is ever
      // read.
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
        val _tmpVehicleBrand: String?
        if (_stmt.isNull(_columnIndexOfVehicleBrand)) {
          _tmpVehicleBrand = null
        } else {
          _tmpVehicleBrand = _stmt.getText(_columnIndexOfVehicleBrand)
        }
        val _tmpVehicleNumber: String?
        if (_stmt.isNull(_columnIndexOfVehicleNumber)) {
          _tmpVehicleNumber = null
        } else {
          _tmpVehicleNumber = _stmt.getText(_columnIndexOfVehicleNumber)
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
          // The stored integer is narrowed to Int and then read as a Boolean: 0 gives false, any
          // other value such as 1 or 2 gives true, and NULL gives null.
          _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
        }
        _tmpCancel = _tmp?.let { it != 0 }
        VehicleDb(
          catalogItemName = _tmpCatalogItemName,
          name = _tmpName,
          code = _tmpCode,
          vehicleBrand = _tmpVehicleBrand,
          vehicleNumber = _tmpVehicleNumber,
          insertDate = _tmpInsertDate,
          updateDate = _tmpUpdateDate,
          userUpdated = _tmpUserUpdated,
          userInserted = _tmpUserInserted,
          id = _tmpId,
          cancel = _tmpCancel,
        )
      } else {
        // error() throws IllegalStateException; the finally block below still closes the
        // statement.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.VehicleDb'.")
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs a caller-built query, such as one from sqlVehicleQuery, and returns every row as a
   * VehicleDb. Unlike the other reads it blocks the calling thread until the query finishes, and
   * an empty result gives an empty list.
   */
  public override fun getAll(query: SupportSQLiteQuery): List<VehicleDb> {
    // The SQL text and any bound arguments are taken from query up front; the binding function
    // invoked after prepare puts those arguments onto the new statement.
    val _rawStatement: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawStatement.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawStatement.getBindingFunction().invoke(_stmt)
        val _result: MutableList<VehicleDb> = mutableListOf<VehicleDb>()
        while (_stmt.step()) {
          val _item: VehicleDb
          // Each row is converted separately, so a projection missing a nullable column still
          // yields objects with that field set to null.
          _item = __convertToVehicleDb(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the first column of the first row, meant for a COUNT(*) query such as
   * sqlVehicleQuery(isFilterCount = true); a query that yields no row gives 0, and any further
   * rows or columns are ignored.
   */
  public override suspend fun getFilterCount(query: SupportSQLiteQuery): Long {
    val _rawStatement: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawStatement.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawStatement.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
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
   * Maps the current row of a statement whose columns may be any subset of the table.
   * getColumnIndex returns -1 for a column not in the result: for catalogItemName, name and id
   * that is an error, and for every other field it produces null. For example, a query selecting
   * only id, name and catalogItemName yields a VehicleDb with code, both dates, both user fields
   * and cancel all null.
   */
  private fun __convertToVehicleDb(_stmt: SQLiteStatement): VehicleDb {
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(_stmt, "catalogItemName")
    val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
    val _columnIndexOfCode: Int = getColumnIndex(_stmt, "code")
    val _columnIndexOfVehicleBrand: Int = getColumnIndex(_stmt, "vehicleBrand")
    val _columnIndexOfVehicleNumber: Int = getColumnIndex(_stmt, "vehicleNumber")
    val _columnIndexOfInsertDate: Int = getColumnIndex(_stmt, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(_stmt, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(_stmt, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(_stmt, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(_stmt, "cancel")
    val _tmpCatalogItemName: String
    if (_columnIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    } else {
      _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
    }
    val _tmpName: String
    if (_columnIndexOfName == -1) {
      error("Missing column 'name' for a NON-NULL value, column not found in result.")
    } else {
      _tmpName = _stmt.getText(_columnIndexOfName)
    }
    val _tmpCode: String?
    if (_columnIndexOfCode == -1) {
      _tmpCode = null
    } else if (_stmt.isNull(_columnIndexOfCode)) {
      _tmpCode = null
    } else {
      _tmpCode = _stmt.getText(_columnIndexOfCode)
    }
    val _tmpVehicleBrand: String?
    if (_columnIndexOfVehicleBrand == -1) {
      _tmpVehicleBrand = null
    } else if (_stmt.isNull(_columnIndexOfVehicleBrand)) {
      _tmpVehicleBrand = null
    } else {
      _tmpVehicleBrand = _stmt.getText(_columnIndexOfVehicleBrand)
    }
    val _tmpVehicleNumber: String?
    if (_columnIndexOfVehicleNumber == -1) {
      _tmpVehicleNumber = null
    } else if (_stmt.isNull(_columnIndexOfVehicleNumber)) {
      _tmpVehicleNumber = null
    } else {
      _tmpVehicleNumber = _stmt.getText(_columnIndexOfVehicleNumber)
    }
    val _tmpInsertDate: Long?
    if (_columnIndexOfInsertDate == -1) {
      _tmpInsertDate = null
    } else if (_stmt.isNull(_columnIndexOfInsertDate)) {
      _tmpInsertDate = null
    } else {
      _tmpInsertDate = _stmt.getLong(_columnIndexOfInsertDate)
    }
    val _tmpUpdateDate: Long?
    if (_columnIndexOfUpdateDate == -1) {
      _tmpUpdateDate = null
    } else if (_stmt.isNull(_columnIndexOfUpdateDate)) {
      _tmpUpdateDate = null
    } else {
      _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
    }
    val _tmpUserUpdated: String?
    if (_columnIndexOfUserUpdated == -1) {
      _tmpUserUpdated = null
    } else if (_stmt.isNull(_columnIndexOfUserUpdated)) {
      _tmpUserUpdated = null
    } else {
      _tmpUserUpdated = _stmt.getText(_columnIndexOfUserUpdated)
    }
    val _tmpUserInserted: String?
    if (_columnIndexOfUserInserted == -1) {
      _tmpUserInserted = null
    } else if (_stmt.isNull(_columnIndexOfUserInserted)) {
      _tmpUserInserted = null
    } else {
      _tmpUserInserted = _stmt.getText(_columnIndexOfUserInserted)
    }
    val _tmpId: String
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    } else {
      _tmpId = _stmt.getText(_columnIndexOfId)
    }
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
    return VehicleDb(
      catalogItemName = _tmpCatalogItemName,
      name = _tmpName,
      code = _tmpCode,
      vehicleBrand = _tmpVehicleBrand,
      vehicleNumber = _tmpVehicleNumber,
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
     * Returns an empty list because every column is mapped inline as text, integer or boolean, so
     * no type converters are involved.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
