/*
 * Implements MalfunctionDao against a RoomDatabase by preparing SQLite statements directly and
 * mapping between malfunction rows and MalfunctionDb objects. Both insert methods share one
 * adapter built in init, and that adapter's SQL column order must stay aligned with its bind
 * positions. Each read prepares a statement on a connection lent by performSuspending or
 * performBlocking, binds its arguments, steps through the rows and closes the statement in
 * finally. getById resolves columns strictly and fails on a missing column or row, while getAll
 * maps rows through convertToMalfunctionDb, which tolerates absent nullable columns.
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
import com.example.union_sync_impl.entity.MalfunctionDb
import kotlin.reflect.KClass

@Suppress(names = ["unchecked", "LocalVariableName"])
public class MalfunctionDao_Impl(
  __db: RoomDatabase,
) : MalfunctionDao {
  private val __db: RoomDatabase

  /**
   * Shared by insert and insertAll, so single and bulk writes use the same SQL and binding.
   */
  private val __insertAdapterOfMalfunctionDb: EntityInsertAdapter<MalfunctionDb>
  init {
    this.__db = __db
    this.__insertAdapterOfMalfunctionDb = object : EntityInsertAdapter<MalfunctionDb>() {
      // The column list fixes the bind positions used in bind: catalogItemName is 1, id is 11 and
      // cancel is 12. Reordering one side without the other would write values into the wrong
      // columns. OR REPLACE deletes any row that conflicts on a key or unique constraint and
      // inserts the new one, so saving an existing malfunction again overwrites it instead of
      // failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `malfunction` (`catalogItemName`,`name`,`code`,`description`,`duration`,`normativeIndex`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      // All twelve placeholders are bound on each call, and a null field binds SQL NULL rather
      // than being left out.
      protected override fun bind(statement: SQLiteStatement, entity: MalfunctionDb) {
        // catalogItemName has no null branch because the entity types it as non-null, and the same
        // holds for id at position 11.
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
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDescription)
        }
        val _tmpDuration: String? = entity.duration
        if (_tmpDuration == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDuration)
        }
        val _tmpNormativeIndex: String? = entity.normativeIndex
        if (_tmpNormativeIndex == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpNormativeIndex)
        }
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpUserInserted)
        }
        statement.bindText(11, entity.id)
        // cancel is kept as an integer with three states: true becomes 1, false becomes 0 and null
        // stays NULL.
        val _tmp: Long? = entity.cancel?.let { if (it) 1L else 0L }
        if (_tmp == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp)
        }
      }
    }
  }

  /**
   * Runs as a write (not read-only) inside a transaction, so the list is saved as a whole. If any
   * row throws, the rows already inserted in this call are rolled back. An empty list inserts
   * nothing.
   */
  public override suspend fun insertAll(malfunctions: List<MalfunctionDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMalfunctionDb.insert(_connection, malfunctions)
  }

  public override suspend fun insert(malfunction: MalfunctionDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMalfunctionDb.insert(_connection, malfunction)
  }

  /**
   * Read-only and outside a transaction. LIMIT 1 keeps at most one row, and because the return
   * type is non-null, an id with no row throws IllegalStateException instead of yielding null.
   */
  public override suspend fun getById(id: String): MalfunctionDb = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM malfunction WHERE id = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // Indices are resolved by name once, before stepping. getColumnIndexOrThrow fails when any
      // entity column is absent from the result, so a schema mismatch surfaces here rather than as
      // a wrong field.
      val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
      val _columnIndexOfNormativeIndex: Int = getColumnIndexOrThrow(_stmt, "normativeIndex")
      val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
      val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
      val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
      val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
      val _result: MalfunctionDb
      // A single step is enough: true means the matching row is ready, and false means no row has
      // this id.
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
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmpDuration: String?
        if (_stmt.isNull(_columnIndexOfDuration)) {
          _tmpDuration = null
        } else {
          _tmpDuration = _stmt.getText(_columnIndexOfDuration)
        }
        val _tmpNormativeIndex: String?
        if (_stmt.isNull(_columnIndexOfNormativeIndex)) {
          _tmpNormativeIndex = null
        } else {
          _tmpNormativeIndex = _stmt.getText(_columnIndexOfNormativeIndex)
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
        // The stored integer becomes a Boolean by testing for nonzero: 1 gives true, 0 gives
        // false, 2 would also give true, and NULL stays null.
        _tmpCancel = _tmp?.let { it != 0 }
        _result = MalfunctionDb(id = _tmpId,cancel = _tmpCancel,catalogItemName = _tmpCatalogItemName,name = _tmpName,code = _tmpCode,description = _tmpDescription,duration = _tmpDuration,normativeIndex = _tmpNormativeIndex,insertDate = _tmpInsertDate,updateDate = _tmpUpdateDate,userUpdated = _tmpUserUpdated,userInserted = _tmpUserInserted)
      } else {
        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.MalfunctionDb'.")
      }
      _result
    } finally {
      // Closing in finally releases the statement even when a column lookup or the empty-result
      // check throws.
      _stmt.close()
    }
  }

  /**
   * Not suspend: performBlocking blocks the calling thread until every row is read. It runs
   * read-only and outside a transaction.
   */
  public override fun getAll(query: SupportSQLiteQuery): List<MalfunctionDb> {
    // Converts the caller's query into a RoomRawQuery that carries the SQL text and a function
    // that binds its arguments. Both are taken before a connection is borrowed.
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments are bound before the first step, since SQLite reads any unbound placeholder as
        // NULL.
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<MalfunctionDb> = mutableListOf()
        // One step per row, each mapped in result order. An empty result skips the loop and
        // returns an empty list without throwing.
        while (_stmt.step()) {
          val _item: MalfunctionDb = convertToMalfunctionDb(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns column 0 of the first row as a Long, which fits a COUNT(*) query such as
   * sqlMalfunctionQuery with isFilterCount set. It runs suspended, read-only and outside a
   * transaction.
   */
  public override suspend fun getFilterCount(query: SupportSQLiteQuery): Long {
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          // No row yields 0 instead of throwing. A COUNT(*) without grouping always returns one
          // row, so this case arises only for other query shapes.
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps the current row of a caller-built query whose columns are not known in advance, so
   * indices are looked up with getColumnIndex, which returns -1 for an absent column. It is called
   * once per step, so the lookups repeat for every row. An absent nullable column becomes null,
   * while an absent catalogItemName or id throws, because the entity cannot hold null there.
   */
  private fun convertToMalfunctionDb(statement: SQLiteStatement): MalfunctionDb {
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
    val _columnIndexOfName: Int = getColumnIndex(statement, "name")
    val _columnIndexOfCode: Int = getColumnIndex(statement, "code")
    val _columnIndexOfDescription: Int = getColumnIndex(statement, "description")
    val _columnIndexOfDuration: Int = getColumnIndex(statement, "duration")
    val _columnIndexOfNormativeIndex: Int = getColumnIndex(statement, "normativeIndex")
    val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
    if (_columnIndexOfCatalogItemName == -1) {
        throw IllegalStateException("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    }
    val _tmpCatalogItemName: String = statement.getText(_columnIndexOfCatalogItemName)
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
    val _tmpDescription: String?
    if (_columnIndexOfDescription == -1 || statement.isNull(_columnIndexOfDescription)) {
      _tmpDescription = null
    } else {
      _tmpDescription = statement.getText(_columnIndexOfDescription)
    }
    val _tmpDuration: String?
    if (_columnIndexOfDuration == -1 || statement.isNull(_columnIndexOfDuration)) {
      _tmpDuration = null
    } else {
      _tmpDuration = statement.getText(_columnIndexOfDuration)
    }
    val _tmpNormativeIndex: String?
    if (_columnIndexOfNormativeIndex == -1 || statement.isNull(_columnIndexOfNormativeIndex)) {
      _tmpNormativeIndex = null
    } else {
      _tmpNormativeIndex = statement.getText(_columnIndexOfNormativeIndex)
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
    if (_columnIndexOfId == -1) {
        throw IllegalStateException("Missing column 'id' for a NON-NULL value, column not found in result.")
    }
    val _tmpId: String = statement.getText(_columnIndexOfId)
    val _tmpCancel: Boolean?
    val _tmp: Int?
    if (_columnIndexOfCancel == -1 || statement.isNull(_columnIndexOfCancel)) {
      _tmp = null
    } else {
      _tmp = statement.getLong(_columnIndexOfCancel).toInt()
    }
    // Same nonzero test as getById: 1 is true, 0 is false, and NULL or an absent column gives
    // null.
    _tmpCancel = _tmp?.let { it != 0 }
    return MalfunctionDb(_tmpId, _tmpCancel, _tmpCatalogItemName, _tmpName, _tmpCode, _tmpDescription, _tmpDuration, _tmpNormativeIndex, _tmpInsertDate, _tmpUpdateDate, _tmpUserInserted, _tmpUserUpdated)
  }

  public companion object {
    /**
     * Empty because no type converter is involved: cancel is turned to and from 1 and 0 inline,
     * both in bind and in the readers.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
