/*
 * Implements LocationDao over Room's connection API. Each method runs its SQL inside
 * performSuspending, which hands a connection to a block that prepares, binds, steps and closes a
 * statement. Writes go through two INSERT OR REPLACE adapters that bind fields to placeholders by
 * position. Every location read, plain or raw, ends in readLocations, which maps each row to a
 * LocationDb through the null-aware readText, readLong and readBoolean helpers. Only
 * getLocationById reads two tables, the location and then its type, inside one read transaction.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.FullLocation
import com.example.union_sync_impl.entity.location.LocationDb
import com.example.union_sync_impl.entity.location.LocationTypeDb
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class LocationDao_Impl(
  __db: RoomDatabase,
) : LocationDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfLocationDb: EntityInsertAdapter<LocationDb>

  private val __insertAdapterOfLocationTypeDb: EntityInsertAdapter<LocationTypeDb>
  init {
    this.__db = __db
    this.__insertAdapterOfLocationDb = object : EntityInsertAdapter<LocationDb>() {
      // The columns are listed in the order the bind method fills the placeholders, so both must
      // change together. A row that clashes on a unique key is replaced, not rejected.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `locations` (`catalogItemName`,`name`,`parentId`,`locationTypeId`,`rfid`,`barcode`,`nfc`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocationDb) {
        statement.bindText(1, entity.catalogItemName)
        statement.bindText(2, entity.name)
        bindNullableText(statement, 3, entity.parentId)
        bindNullableText(statement, 4, entity.locationTypeId)
        bindNullableText(statement, 5, entity.rfid)
        bindNullableText(statement, 6, entity.barcode)
        bindNullableText(statement, 7, entity.nfc)
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpUpdateDate)
        }
        bindNullableText(statement, 10, entity.userUpdated)
        bindNullableText(statement, 11, entity.userInserted)
        statement.bindText(12, entity.id)
        // cancel is stored as 1 or 0, and a null flag as SQL NULL, so readBoolean can read it back
        // as null.
        val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmp.toLong())
        }
      }
    }
    this.__insertAdapterOfLocationTypeDb = object : EntityInsertAdapter<LocationTypeDb>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `location_type_table` (`catalogItemName`,`parentId`,`name`,`id`,`cancel`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocationTypeDb) {
        statement.bindText(1, entity.catalogItemName)
        bindNullableText(statement, 2, entity.parentId)
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.id)
        val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp.toLong())
        }
      }
    }
  }

  /**
   * Binds NULL for a null string, since bindText takes only non-null text.
   */
  private fun bindNullableText(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindText(index, value)
    }
  }

  /**
   * The write is not read-only and runs in a transaction, so a failure part-way writes none of the
   * list. An empty list writes nothing.
   */
  public override suspend fun insertAll(locations: List<LocationDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLocationDb.insert(_connection, locations)
  }

  public override suspend fun insertAllTypes(locationTypes: List<LocationTypeDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLocationTypeDb.insert(_connection, locationTypes)
  }

  /**
   * With parentId null, the binding is NULL and IS NULL matches the roots. For "b1" the query
   * returns the live children of b1.
   */
  public override suspend fun getAll(parentId: String?): List<LocationDb> {
    val _sql: String = "SELECT * FROM locations WHERE parentId IS ? AND (cancel IS NULL OR cancel != 1)"
    return performSuspending(__db, true, false) { _connection ->
      readLocations(_connection, _sql) { bindNullableText(it, 1, parentId) }
    }
  }

  /**
   * firstOrNull turns an empty result into the error call, so a missing id throws
   * IllegalStateException instead of returning null.
   */
  public override suspend fun getLocationByType(id: String): LocationDb {
    val _sql: String = "SELECT * FROM locations WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      readLocations(_connection, _sql) { it.bindText(1, id) }.firstOrNull()
          ?: error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.location.LocationDb'.")
    }
  }

  /**
   * The read is read-only but runs in a transaction, so the location row and its type row come
   * from the same database state. A null locationId binds NULL, and id = NULL matches nothing, so
   * the block returns null.
   */
  public override suspend fun getLocationById(locationId: String?): FullLocation? {
    val _sql: String = "SELECT * FROM locations WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, true) { _connection ->
      val _location: LocationDb = readLocations(_connection, _sql) { bindNullableText(it, 1, locationId) }.firstOrNull()
          ?: return@performSuspending null
      // This statement is prepared only once a location is found. A null locationTypeId binds
      // NULL, which = never matches, so _type becomes null.
      val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM location_type_table WHERE id = ? LIMIT 1")
      try {
        bindNullableText(_stmt, 1, _location.locationTypeId)
        // LIMIT 1 allows at most one step. The type columns are looked up by name, so their order
        // in the table does not matter.
        val _type: LocationTypeDb? = if (_stmt.step()) {
          LocationTypeDb(
            id = _stmt.getText(getColumnIndexOrThrow(_stmt, "id")),
            cancel = readBoolean(_stmt, getColumnIndexOrThrow(_stmt, "cancel")),
            catalogItemName = _stmt.getText(getColumnIndexOrThrow(_stmt, "catalogItemName")),
            parentId = readText(_stmt, getColumnIndexOrThrow(_stmt, "parentId")),
            name = _stmt.getText(getColumnIndexOrThrow(_stmt, "name")),
          )
        } else {
          null
        }
        // The value is returned from the block while the statement is still open, and finally
        // closes the statement after the value is built.
        FullLocation(_location, _type)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Both raw methods share readRaw, so they differ only in the SQL the caller passes.
   */
  public override suspend fun getLocationsByParentId(query: SupportSQLiteQuery): List<LocationDb> = readRaw(query)

  public override suspend fun getLocationsByType(query: SupportSQLiteQuery): List<LocationDb> = readRaw(query)

  private suspend fun readRaw(query: SupportSQLiteQuery): List<LocationDb> {
    // copyFrom takes the SQL and arguments out of the caller's query into a RoomRawQuery, whose
    // binding function is replayed on the prepared statement.
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    return performSuspending(__db, true, false) { _connection ->
      readLocations(_connection, _rawQuery.sql) { _rawQuery.getBindingFunction().invoke(it) }
    }
  }

  /**
   * Shared row mapper: it binds through the given callback, steps until no row is left and closes
   * the statement even when binding or mapping throws.
   */
  private fun readLocations(connection: SQLiteConnection, sql: String, bind: (SQLiteStatement) -> Unit): List<LocationDb> {
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
      bind(_stmt)
      val _result: MutableList<LocationDb> = mutableListOf()
      // Column indexes are resolved by name on every row, so a SELECT that leaves out any
      // LocationDb column fails with an exception from getColumnIndexOrThrow.
      while (_stmt.step()) {
        _result.add(
          LocationDb(
            id = _stmt.getText(getColumnIndexOrThrow(_stmt, "id")),
            cancel = readBoolean(_stmt, getColumnIndexOrThrow(_stmt, "cancel")),
            catalogItemName = _stmt.getText(getColumnIndexOrThrow(_stmt, "catalogItemName")),
            name = _stmt.getText(getColumnIndexOrThrow(_stmt, "name")),
            parentId = readText(_stmt, getColumnIndexOrThrow(_stmt, "parentId")),
            locationTypeId = readText(_stmt, getColumnIndexOrThrow(_stmt, "locationTypeId")),
            rfid = readText(_stmt, getColumnIndexOrThrow(_stmt, "rfid")),
            barcode = readText(_stmt, getColumnIndexOrThrow(_stmt, "barcode")),
            nfc = readText(_stmt, getColumnIndexOrThrow(_stmt, "nfc")),
            insertDate = readLong(_stmt, getColumnIndexOrThrow(_stmt, "insertDate")),
            updateDate = readLong(_stmt, getColumnIndexOrThrow(_stmt, "updateDate")),
            userUpdated = readText(_stmt, getColumnIndexOrThrow(_stmt, "userUpdated")),
            userInserted = readText(_stmt, getColumnIndexOrThrow(_stmt, "userInserted")),
          )
        )
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun readText(statement: SQLiteStatement, index: Int): String? =
      if (statement.isNull(index)) null else statement.getText(index)

  private fun readLong(statement: SQLiteStatement, index: Int): Long? =
      if (statement.isNull(index)) null else statement.getLong(index)

  /**
   * Any non-zero integer reads as true, 0 as false and NULL as null.
   */
  private fun readBoolean(statement: SQLiteStatement, index: Int): Boolean? =
      if (statement.isNull(index)) null else statement.getLong(index).toInt() != 0

  public companion object {
    /**
     * No type converters are needed, because every field maps directly to text, integer or NULL.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
