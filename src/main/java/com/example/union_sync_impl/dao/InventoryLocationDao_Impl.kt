package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.InventoryLocationDb

import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
public class InventoryLocationDao_Impl(
  __db: RoomDatabase,
) : InventoryLocationDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfInventoryLocationDb: EntityInsertAdapter<InventoryLocationDb>
  init {
    this.__db = __db
    this.__insertAdapterOfInventoryLocationDb = object : EntityInsertAdapter<InventoryLocationDb>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `inventory_location` (`catalogItemName`,`inventoryId`,`locationId`,`code`,`locationTypeId`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: InventoryLocationDb) {
        statement.bindText(1, entity.catalogItemName)
        val _tmpInventoryId: String? = entity.inventoryId
        if (_tmpInventoryId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpInventoryId)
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
        val _tmpLocationTypeId: String? = entity.locationTypeId
        if (_tmpLocationTypeId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpLocationTypeId)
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
        val _tmpCancel: Boolean? = entity.cancel
        val _tmp: Int? = _tmpCancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmp.toLong())
        }
      }
    }
  }

  public override suspend fun insertAll(inventoryLocations: List<InventoryLocationDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInventoryLocationDb.insert(_connection, inventoryLocations)
  }

  public override suspend fun insert(inventoryLocation: InventoryLocationDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInventoryLocationDb.insert(_connection, inventoryLocation)
  }

  public override suspend fun updateLocationByDeleted(inventoryLocations: List<InventoryLocationDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInventoryLocationDb.insert(_connection, inventoryLocations)
  }

  public override suspend fun getAll(inventoryId: String): List<InventoryLocationDb> {
    val _sql: String = "SELECT * FROM inventory_location WHERE inventoryId = ? AND cancel = \"0\""
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, inventoryId)
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfInventoryId: Int = getColumnIndexOrThrow(_stmt, "inventoryId")
        val _columnIndexOfLocationId: Int = getColumnIndexOrThrow(_stmt, "locationId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfLocationTypeId: Int = getColumnIndexOrThrow(_stmt, "locationTypeId")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: MutableList<InventoryLocationDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: InventoryLocationDb
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpInventoryId: String?
          if (_stmt.isNull(_columnIndexOfInventoryId)) {
            _tmpInventoryId = null
          } else {
            _tmpInventoryId = _stmt.getText(_columnIndexOfInventoryId)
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
          val _tmpLocationTypeId: String?
          if (_stmt.isNull(_columnIndexOfLocationTypeId)) {
            _tmpLocationTypeId = null
          } else {
            _tmpLocationTypeId = _stmt.getText(_columnIndexOfLocationTypeId)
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
          _tmpCancel = _tmp?.let { it != 0 }
          _item = InventoryLocationDb(catalogItemName = _tmpCatalogItemName, inventoryId = _tmpInventoryId, locationId = _tmpLocationId, code = _tmpCode, locationTypeId = _tmpLocationTypeId, insertDate = _tmpInsertDate, updateDate = _tmpUpdateDate, userUpdated = _tmpUserUpdated, userInserted = _tmpUserInserted, id = _tmpId, cancel = _tmpCancel)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clear(inventoryIds: List<String>?) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM inventory_location WHERE inventoryId IN (")
    val _inputSize: Int = if (inventoryIds == null) 1 else inventoryIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (inventoryIds == null) {
          _stmt.bindNull(_argIndex)
        } else {
          for (_item: String in inventoryIds) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
          }
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(query: SimpleSQLiteQuery): List<InventoryLocationDb> {
    val _internalQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<InventoryLocationDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: InventoryLocationDb = _stmt.toInventoryLocationDb()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getFilterCount(query: SupportSQLiteQuery): Long {
    val _internalQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  private fun SQLiteStatement.toInventoryLocationDb(): InventoryLocationDb {
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(this, "catalogItemName")
    val _columnIndexOfInventoryId: Int = getColumnIndex(this, "inventoryId")
    val _columnIndexOfLocationId: Int = getColumnIndex(this, "locationId")
    val _columnIndexOfCode: Int = getColumnIndex(this, "code")
    val _columnIndexOfLocationTypeId: Int = getColumnIndex(this, "locationTypeId")
    val _columnIndexOfInsertDate: Int = getColumnIndex(this, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(this, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(this, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(this, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(this, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(this, "cancel")
    val _result: InventoryLocationDb
    val _tmpCatalogItemName: String
    if (_columnIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    } else {
      _tmpCatalogItemName = this.getText(_columnIndexOfCatalogItemName)
    }
    val _tmpInventoryId: String?
    if (_columnIndexOfInventoryId == -1) {
      _tmpInventoryId = null
    } else {
      if (isNull(_columnIndexOfInventoryId)) {
        _tmpInventoryId = null
      } else {
        _tmpInventoryId = this.getText(_columnIndexOfInventoryId)
      }
    }
    val _tmpLocationId: String?
    if (_columnIndexOfLocationId == -1) {
      _tmpLocationId = null
    } else {
      if (isNull(_columnIndexOfLocationId)) {
        _tmpLocationId = null
      } else {
        _tmpLocationId = this.getText(_columnIndexOfLocationId)
      }
    }
    val _tmpCode: String?
    if (_columnIndexOfCode == -1) {
      _tmpCode = null
    } else {
      if (isNull(_columnIndexOfCode)) {
        _tmpCode = null
      } else {
        _tmpCode = this.getText(_columnIndexOfCode)
      }
    }
    val _tmpLocationTypeId: String?
    if (_columnIndexOfLocationTypeId == -1) {
      _tmpLocationTypeId = null
    } else {
      if (isNull(_columnIndexOfLocationTypeId)) {
        _tmpLocationTypeId = null
      } else {
        _tmpLocationTypeId = this.getText(_columnIndexOfLocationTypeId)
      }
    }
    val _tmpInsertDate: Long?
    if (_columnIndexOfInsertDate == -1) {
      _tmpInsertDate = null
    } else {
      if (isNull(_columnIndexOfInsertDate)) {
        _tmpInsertDate = null
      } else {
        _tmpInsertDate = this.getLong(_columnIndexOfInsertDate)
      }
    }
    val _tmpUpdateDate: Long?
    if (_columnIndexOfUpdateDate == -1) {
      _tmpUpdateDate = null
    } else {
      if (isNull(_columnIndexOfUpdateDate)) {
        _tmpUpdateDate = null
      } else {
        _tmpUpdateDate = this.getLong(_columnIndexOfUpdateDate)
      }
    }
    val _tmpUserUpdated: String?
    if (_columnIndexOfUserUpdated == -1) {
      _tmpUserUpdated = null
    } else {
      if (isNull(_columnIndexOfUserUpdated)) {
        _tmpUserUpdated = null
      } else {
        _tmpUserUpdated = this.getText(_columnIndexOfUserUpdated)
      }
    }
    val _tmpUserInserted: String?
    if (_columnIndexOfUserInserted == -1) {
      _tmpUserInserted = null
    } else {
      if (isNull(_columnIndexOfUserInserted)) {
        _tmpUserInserted = null
      } else {
        _tmpUserInserted = this.getText(_columnIndexOfUserInserted)
      }
    }
    val _tmpId: String
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    } else {
      _tmpId = this.getText(_columnIndexOfId)
    }
    val _tmpCancel: Boolean?
    if (_columnIndexOfCancel == -1) {
      _tmpCancel = null
    } else {
      val _tmp: Int?
      if (isNull(_columnIndexOfCancel)) {
        _tmp = null
      } else {
        _tmp = this.getLong(_columnIndexOfCancel).toInt()
      }
      _tmpCancel = _tmp?.let { it != 0 }
    }
    _result = InventoryLocationDb(catalogItemName = _tmpCatalogItemName, inventoryId = _tmpInventoryId, locationId = _tmpLocationId, code = _tmpCode, locationTypeId = _tmpLocationTypeId, insertDate = _tmpInsertDate, updateDate = _tmpUpdateDate, userUpdated = _tmpUserUpdated, userInserted = _tmpUserInserted, id = _tmpId, cancel = _tmpCancel)
    return _result
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
