/*
 * Writes and reads rows of the measurement_units table through Room's connection-based API. One
 * insert adapter is built in init and reused by every insertAll call; it binds each entity's
 * eleven properties to the positional parameters of an INSERT OR REPLACE statement, so a row that
 * conflicts with an existing one replaces it. getById and getByIdOrNull run the same single-row
 * SELECT and map its columns inline, and they differ only in whether an empty result throws or
 * returns null. getAll runs a query built by the caller on the blocking path and maps each row
 * through a private extension that accepts result sets missing nullable columns.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.MeasurementUnitsDb

import kotlin.reflect.KClass

/**
 * The database passed in is the only shared state; every method borrows a connection from it
 * through performSuspending or performBlocking rather than holding one.
 */
public class MeasurementUnitsDao_Impl(
  __db: RoomDatabase,
) : MeasurementUnitsDao {
  private val __db: RoomDatabase

  /**
   * Created once per DAO instance, so the SQL text and bind logic are not rebuilt on each insert.
   */
  private val __insertAdapterOfMeasurementUnitsDb: EntityInsertAdapter<MeasurementUnitsDb>
  init {
    this.__db = __db
    this.__insertAdapterOfMeasurementUnitsDb = object : EntityInsertAdapter<MeasurementUnitsDb>() {
      // The column order here fixes the parameter indices used in bind: name is 1, catalogItemName
      // is 5, id is 10 and cancel is 11. Adding, removing or reordering a column means renumbering
      // every bind call below to match.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `measurement_units` (`name`,`fullName`,`measurementClassifier`,`code`,`catalogItemName`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Nullable properties are bound as SQL NULL when null and as their value otherwise. name,
      // catalogItemName and id are non-null types and are bound directly with bindText.
      protected override fun bind(statement: SQLiteStatement, entity: MeasurementUnitsDb) {
        statement.bindText(1, entity.name)
        val _tmpFullName: String? = entity.fullName
        if (_tmpFullName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpFullName)
        }
        val _tmpMeasurementClassifier: String? = entity.measurementClassifier
        if (_tmpMeasurementClassifier == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpMeasurementClassifier)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCode)
        }
        statement.bindText(5, entity.catalogItemName)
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
        val _tmpCancel: Boolean? = entity.cancel
        // cancel is stored as an integer: true becomes 1, false becomes 0, and null stays null so
        // that column 11 receives NULL.
        val _tmp: Int? = _tmpCancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmp.toLong())
        }
      }
    }
  }

  /**
   * Runs as a write (read-only false) inside a transaction (true), so the whole list is written as
   * one unit. An empty list writes no rows. An exception from any element leaves the transaction,
   * so rows inserted earlier in the same call are not kept.
   */
  public override suspend fun insertAll(measurementUnits: List<MeasurementUnitsDb>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMeasurementUnitsDb.insert(_connection, measurementUnits)
  }

  /**
   * Runs read-only with no transaction. The caller must be sure the id exists, because an empty
   * result throws instead of returning.
   */
  public override suspend fun getById(id: String): MeasurementUnitsDb =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM measurement_units WHERE id = ? LIMIT 1"
    // The statement is closed in the finally block on every path, including the error thrown for
    // an empty result.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The query has a single placeholder, so the id always binds at index 1.
      _stmt.bindText(_argIndex, id)
      // Each of these throws if the column is absent from the result. That can only happen if the
      // table's columns differ from the entity, unlike the lenient mapper used by getAll.
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "fullName")
      val _columnIndexOfMeasurementClassifier: Int = getColumnIndexOrThrow(_stmt,
          "measurementClassifier")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
      val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
      val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
      val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
      val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
      val _result: MeasurementUnitsDb
      // step returns true only when a row was produced, and LIMIT 1 ensures at most one row is
      // read.
      if (_stmt.step()) {
        val _tmpName: String
        // name, catalogItemName and id are read with no null check, so these columns are expected
        // to hold text for every row.
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpFullName: String?
        if (_stmt.isNull(_columnIndexOfFullName)) {
          _tmpFullName = null
        } else {
          _tmpFullName = _stmt.getText(_columnIndexOfFullName)
        }
        val _tmpMeasurementClassifier: String?
        if (_stmt.isNull(_columnIndexOfMeasurementClassifier)) {
          _tmpMeasurementClassifier = null
        } else {
          _tmpMeasurementClassifier = _stmt.getText(_columnIndexOfMeasurementClassifier)
        }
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
          // The stored integer maps back to a Boolean: 0 gives false, any other value (for example
          // 1) gives true, and NULL gives null.
          _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
        }
        _tmpCancel = _tmp?.let { it != 0 }
        _result = MeasurementUnitsDb(
          id = _tmpId,
          cancel = _tmpCancel,
          userUpdated = _tmpUserUpdated,
          userInserted = _tmpUserInserted,
          insertDate = _tmpInsertDate,
          updateDate = _tmpUpdateDate,
          name = _tmpName,
          fullName = _tmpFullName,
          measurementClassifier = _tmpMeasurementClassifier,
          code = _tmpCode,
          catalogItemName = _tmpCatalogItemName,
        )
      } else {
        // Throws IllegalStateException when no row matches the id. The finally block still closes
        // the statement.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.MeasurementUnitsDb'.")
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same query and mapping as getById, but a missing id yields null instead of an exception.
   */
  public override suspend fun getByIdOrNull(id: String): MeasurementUnitsDb? =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM measurement_units WHERE id = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "fullName")
      val _columnIndexOfMeasurementClassifier: Int = getColumnIndexOrThrow(_stmt,
          "measurementClassifier")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
      val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
      val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
      val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
      val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
      val _result: MeasurementUnitsDb?
      if (_stmt.step()) {
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpFullName: String?
        if (_stmt.isNull(_columnIndexOfFullName)) {
          _tmpFullName = null
        } else {
          _tmpFullName = _stmt.getText(_columnIndexOfFullName)
        }
        val _tmpMeasurementClassifier: String?
        if (_stmt.isNull(_columnIndexOfMeasurementClassifier)) {
          _tmpMeasurementClassifier = null
        } else {
          _tmpMeasurementClassifier = _stmt.getText(_columnIndexOfMeasurementClassifier)
        }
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
          _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
        }
        _tmpCancel = _tmp?.let { it != 0 }
        _result = MeasurementUnitsDb(
          id = _tmpId,
          cancel = _tmpCancel,
          userUpdated = _tmpUserUpdated,
          userInserted = _tmpUserInserted,
          insertDate = _tmpInsertDate,
          updateDate = _tmpUpdateDate,
          name = _tmpName,
          fullName = _tmpFullName,
          measurementClassifier = _tmpMeasurementClassifier,
          code = _tmpCode,
          catalogItemName = _tmpCatalogItemName,
        )
      } else {
        // No matching row: the result is null rather than an error.
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override
      /**
       * Not a suspend function. performBlocking blocks the calling thread until the read finishes.
       * Any SupportSQLiteQuery can be passed, such as one built by sqlMeasurementUnitsQuery.
       */
      fun getAll(query: SupportSQLiteQuery): List<MeasurementUnitsDb> {
    // Copies the caller's SQL and bound arguments into Room's query type. The raw query then
    // supplies the SQL text and a function that reapplies those arguments to a prepared statement.
    val _internalQuery: RoomSQLiteQuery = copyFrom(query)
    val _rawQuery: RoomRawQuery = _internalQuery.toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The caller's arguments must be bound before the first step, or the placeholders run
        // unbound.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<MeasurementUnitsDb> = mutableListOf()
        // Each step yields one row. A query matching nothing returns an empty list, not null.
        while (_stmt.step()) {
          val _item: MeasurementUnitsDb
          // The mapper looks up every column index again for each row, so a query selecting a
          // subset of columns still maps.
          _item = _stmt.toMeasurementUnitsDb()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses getColumnIndex, which returns -1 for a column absent from the result. Missing nullable
   * columns become null, while missing name, catalogItemName or id throws. For example, a query
   * selecting only name, catalogItemName and id yields entities whose other eight fields are all
   * null.
   */
  private fun SQLiteStatement.toMeasurementUnitsDb(): MeasurementUnitsDb {
    val _columnIndexOfName: Int = getColumnIndex(this, "name")
    val _columnIndexOfFullName: Int = getColumnIndex(this, "fullName")
    val _columnIndexOfMeasurementClassifier: Int = getColumnIndex(this, "measurementClassifier")
    val _columnIndexOfCode: Int = getColumnIndex(this, "code")
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(this, "catalogItemName")
    val _columnIndexOfInsertDate: Int = getColumnIndex(this, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(this, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(this, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(this, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(this, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(this, "cancel")
    val _tmpName: String
    // name is non-null in the entity, so a result without this column cannot be mapped.
    if (_columnIndexOfName == -1) {
      error("Missing column 'name' for a NON-NULL value, column not found in result.")
    } else {
      _tmpName = getText(_columnIndexOfName)
    }
    val _tmpFullName: String?
    if (_columnIndexOfFullName == -1 || isNull(_columnIndexOfFullName)) {
      _tmpFullName = null
    } else {
      _tmpFullName = getText(_columnIndexOfFullName)
    }
    val _tmpMeasurementClassifier: String?
    if (_columnIndexOfMeasurementClassifier == -1 || isNull(_columnIndexOfMeasurementClassifier)) {
      _tmpMeasurementClassifier = null
    } else {
      _tmpMeasurementClassifier = getText(_columnIndexOfMeasurementClassifier)
    }
    val _tmpCode: String?
    if (_columnIndexOfCode == -1 || isNull(_columnIndexOfCode)) {
      _tmpCode = null
    } else {
      _tmpCode = getText(_columnIndexOfCode)
    }
    val _tmpCatalogItemName: String
    if (_columnIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    } else {
      _tmpCatalogItemName = getText(_columnIndexOfCatalogItemName)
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
    val _tmpId: String
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    } else {
      _tmpId = getText(_columnIndexOfId)
    }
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
    return MeasurementUnitsDb(
      id = _tmpId,
      cancel = _tmpCancel,
      userUpdated = _tmpUserUpdated,
      userInserted = _tmpUserInserted,
      insertDate = _tmpInsertDate,
      updateDate = _tmpUpdateDate,
      name = _tmpName,
      fullName = _tmpFullName,
      measurementClassifier = _tmpMeasurementClassifier,
      code = _tmpCode,
      catalogItemName = _tmpCatalogItemName,
    )
  }

  /**
   * The list is empty because every property maps directly to a text or integer column, so no type
   * converters are needed.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
