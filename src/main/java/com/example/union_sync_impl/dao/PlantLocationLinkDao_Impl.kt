/*
 * Implements PlantLocationLinkDao on top of a RoomDatabase, reading and writing rows of the
 * plantLocationLink table. Writes go through one insert adapter, which is built once and binds
 * every entity field to a placeholder. Reads prepare a statement, bind arguments, step through
 * rows and copy each column into a PlantLocationLinkDb. Every call runs inside performSuspending:
 * the insert as a write in a transaction, and the queries as read-only. Each statement is closed
 * in a finally block, so it is released even when mapping throws. Nullable columns become null,
 * and cancel is stored as integer 1 or 0 and read back as a Boolean.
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

import com.example.union_sync_impl.entity.PlantLocationLinkDb

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class PlantLocationLinkDao_Impl(
  __db: RoomDatabase,
) : PlantLocationLinkDao {
  /**
   * The database is held for the whole life of the DAO, and each method passes it to
   * performSuspending to get a connection.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertAll call. Its SQL column list and its bind
   * positions must stay in the same order.
   */
  private val __insertAdapterOfPlantLocationLinkDb: EntityInsertAdapter<PlantLocationLinkDb>
  init {
    this.__db = __db
    this.__insertAdapterOfPlantLocationLinkDb = object : EntityInsertAdapter<PlantLocationLinkDb>()
        {
      // OR REPLACE makes SQLite delete any existing row that conflicts on a key and write the new
      // one, rather than failing the insert.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `plantLocationLink` (`catalogItemName`,`plantId`,`locationId`,`code`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column order in createQuery. catalogItemName at 1
      // and id at 9 are bound with no null check, while every other field binds SQL NULL when it
      // is null.
      protected override fun bind(statement: SQLiteStatement, entity: PlantLocationLinkDb) {
        statement.bindText(1, entity.catalogItemName)
        val _tmpPlantId: String? = entity.plantId
        if (_tmpPlantId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPlantId)
        }
        val _tmpLocationId: String? = entity.locationId
        if (_tmpLocationId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLocationId)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCode)
        }
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpUserInserted)
        }
        statement.bindText(9, entity.id)
        // The Boolean is stored as an integer. For example, true binds 1, false binds 0 and null
        // binds NULL, which the readers below turn back into true, false and null.
        val _tmp: Int? = entity.cancel?.let{ if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp.toLong())
        }
      }
    }
  }

  /**
   * The whole list is written in one write transaction, so an exception on any row propagates and
   * the batch is rolled back. An empty list writes nothing.
   */
  public override suspend fun insertAll(list: List<PlantLocationLinkDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPlantLocationLinkDb.insert(_connection, list)
  }

  /**
   * The return type is non-null, so a missing id throws from the error call below instead of
   * returning null. LIMIT 1 keeps only the first matching row.
   */
  public override suspend fun getById(id: String): PlantLocationLinkDb {
    val _sql: String = "SELECT * FROM plantLocationLink WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the single placeholder, the id, at index 1.
        _stmt.bindText(_argIndex, id)
        // Column indices are resolved once, before stepping, and the call throws if the SELECT *
        // result lacks a column the entity needs.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfPlantId: Int = getColumnIndexOrThrow(_stmt, "plantId")
        val _columnIndexOfLocationId: Int = getColumnIndexOrThrow(_stmt, "locationId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: PlantLocationLinkDb
        // step returns false when no row matched, which leads to the error branch.
        if (_stmt.step()) {
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpPlantId: String?
          if (_stmt.isNull(_columnIndexOfPlantId)) {
            _tmpPlantId = null
          } else {
            _tmpPlantId = _stmt.getText(_columnIndexOfPlantId)
          }
          val _tmpLocationId: String?
          if (_stmt.isNull(_columnIndexOfLocationId)) {
            _tmpLocationId = null
          } else {
            _tmpLocationId = _stmt.getText(_columnIndexOfLocationId)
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
            // Any non-zero value reads as true: 1 or 2 gives true, 0 gives false, and a NULL
            // column gives null.
            _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          _tmpCancel = _tmp?.let{ it != 0 }
          // The constructor takes id first and catalogItemName seventh, which is not the table's
          // column order, so these positional arguments must follow the constructor signature.
          _result = PlantLocationLinkDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated,_tmpCatalogItemName,_tmpPlantId,_tmpLocationId,_tmpCode)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.PlantLocationLinkDb'.")
        }
        _result
      } finally {
        // Runs on success and on failure, so the statement is always closed before the connection
        // is handed back.
        _stmt.close()
      }
    }
  }

  /**
   * Rows with cancel equal to 1 are skipped. Because a comparison against NULL is never true in
   * SQL, rows whose cancel is NULL are skipped too. No match yields an empty list.
   */
  public override suspend fun getByPlantId(id: String): List<PlantLocationLinkDb> {
    val _sql: String = "SELECT * FROM plantLocationLink WHERE plantId = ? AND cancel!=\"1\""
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfPlantId: Int = getColumnIndexOrThrow(_stmt, "plantId")
        val _columnIndexOfLocationId: Int = getColumnIndexOrThrow(_stmt, "locationId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: MutableList<PlantLocationLinkDb> = mutableListOf()
        // Each step reads one row, and the loop ends when step returns false, so the list keeps
        // the order in which SQLite returns the rows.
        while (_stmt.step()) {
          val _item: PlantLocationLinkDb
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpPlantId: String?
          if (_stmt.isNull(_columnIndexOfPlantId)) {
            _tmpPlantId = null
          } else {
            _tmpPlantId = _stmt.getText(_columnIndexOfPlantId)
          }
          val _tmpLocationId: String?
          if (_stmt.isNull(_columnIndexOfLocationId)) {
            _tmpLocationId = null
          } else {
            _tmpLocationId = _stmt.getText(_columnIndexOfLocationId)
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
          _tmpCancel = _tmp?.let{ it != 0 }
          _item = PlantLocationLinkDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated,_tmpCatalogItemName,_tmpPlantId,_tmpLocationId,_tmpCode)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL and its arguments come from the caller, for example the query built by
   * sqlPlantLocationLinkQuery. The query is copied into a RoomRawQuery before it runs on the
   * connection.
   */
  public override suspend fun getAll(query: SupportSQLiteQuery): List<PlantLocationLinkDb> {
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Applies the caller's bound arguments to the prepared statement before the first step.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<PlantLocationLinkDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: PlantLocationLinkDb
          // Columns are looked up per row by the converter, which tolerates a result that selects
          // only some columns.
          _item = __entityStatementConverter_comExampleUnionSyncImplEntityPlantLocationLinkDb(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses getColumnIndex, which returns -1 for an absent column, because a raw query may select any
   * subset of columns. An absent nullable column becomes null, while an absent catalogItemName or
   * id throws. For example, SELECT id, catalogItemName yields an entity with every other field
   * null.
   */
  private fun __entityStatementConverter_comExampleUnionSyncImplEntityPlantLocationLinkDb(statement: SQLiteStatement): PlantLocationLinkDb {
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
    val _columnIndexOfPlantId: Int = getColumnIndex(statement, "plantId")
    val _columnIndexOfLocationId: Int = getColumnIndex(statement, "locationId")
    val _columnIndexOfCode: Int = getColumnIndex(statement, "code")
    val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
    // catalogItemName is non-null in the entity, so there is no value to fall back on when the
    // column is absent.
    if (_columnIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    }
    val _tmpCatalogItemName: String
    _tmpCatalogItemName = statement.getText(_columnIndexOfCatalogItemName)
    val _tmpPlantId: String?
    if (_columnIndexOfPlantId == -1 || statement.isNull(_columnIndexOfPlantId)) {
      _tmpPlantId = null
    } else {
      _tmpPlantId = statement.getText(_columnIndexOfPlantId)
    }
    val _tmpLocationId: String?
    if (_columnIndexOfLocationId == -1 || statement.isNull(_columnIndexOfLocationId)) {
      _tmpLocationId = null
    } else {
      _tmpLocationId = statement.getText(_columnIndexOfLocationId)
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
    // id is the second required column; without it the row cannot be built.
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
      _tmpCancel = _tmp?.let{ it != 0 }
    }
    return PlantLocationLinkDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated,_tmpCatalogItemName,_tmpPlantId,_tmpLocationId,_tmpCode)
  }

  public companion object {
    /**
     * Returns an empty list because every column maps directly to text, an integer or a Boolean,
     * so no type converter classes are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
