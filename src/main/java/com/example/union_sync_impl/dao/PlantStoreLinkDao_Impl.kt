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
import com.example.union_sync_impl.entity.PlantStoreLinkDb
import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress("ktlint:standard:max-line-length", "ktlint:standard:filename", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
public class PlantStoreLinkDao_Impl(
  __db: RoomDatabase,
) : PlantStoreLinkDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPlantStoreLinkDb: EntityInsertAdapter<PlantStoreLinkDb>

  init {
    this.__db = __db
    this.__insertAdapterOfPlantStoreLinkDb = object : EntityInsertAdapter<PlantStoreLinkDb>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `plantStoreLink` (`catalogItemName`,`plantId`,`storeId`,`code`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PlantStoreLinkDb) {
        statement.bindText(1, entity.catalogItemName)
        val _tmpPlantId: String? = entity.plantId
        if (_tmpPlantId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPlantId)
        }
        val _tmpStoreId: String? = entity.storeId
        if (_tmpStoreId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpStoreId)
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
        val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp.toLong())
        }
      }
    }
  }

  public override suspend fun insertAll(list: List<PlantStoreLinkDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPlantStoreLinkDb.insert(_connection, list)
  }

  public override suspend fun getById(id: String): PlantStoreLinkDb {
    val _sql: String = "SELECT * FROM plantStoreLink WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfPlantId: Int = getColumnIndexOrThrow(_stmt, "plantId")
        val _columnIndexOfStoreId: Int = getColumnIndexOrThrow(_stmt, "storeId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: PlantStoreLinkDb
        if (_stmt.step()) {
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpPlantId: String?
          if (_stmt.isNull(_columnIndexOfPlantId)) {
            _tmpPlantId = null
          } else {
            _tmpPlantId = _stmt.getText(_columnIndexOfPlantId)
          }
          val _tmpStoreId: String?
          if (_stmt.isNull(_columnIndexOfStoreId)) {
            _tmpStoreId = null
          } else {
            _tmpStoreId = _stmt.getText(_columnIndexOfStoreId)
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
          _tmpCancel = _tmp?.let { it != 0 }
          _result = PlantStoreLinkDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated,_tmpCatalogItemName,_tmpPlantId,_tmpStoreId,_tmpCode)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.PlantStoreLinkDb'.")
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByPlantId(id: String): List<PlantStoreLinkDb> {
    val _sql: String = "SELECT * FROM plantStoreLink WHERE plantId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfPlantId: Int = getColumnIndexOrThrow(_stmt, "plantId")
        val _columnIndexOfStoreId: Int = getColumnIndexOrThrow(_stmt, "storeId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: MutableList<PlantStoreLinkDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: PlantStoreLinkDb
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpPlantId: String?
          if (_stmt.isNull(_columnIndexOfPlantId)) {
            _tmpPlantId = null
          } else {
            _tmpPlantId = _stmt.getText(_columnIndexOfPlantId)
          }
          val _tmpStoreId: String?
          if (_stmt.isNull(_columnIndexOfStoreId)) {
            _tmpStoreId = null
          } else {
            _tmpStoreId = _stmt.getText(_columnIndexOfStoreId)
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
          _tmpCancel = _tmp?.let { it != 0 }
          _item = PlantStoreLinkDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated,_tmpCatalogItemName,_tmpPlantId,_tmpStoreId,_tmpCode)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByStoreId(id: String): List<PlantStoreLinkDb> {
    val _sql: String = "SELECT * FROM plantStoreLink WHERE storeId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfPlantId: Int = getColumnIndexOrThrow(_stmt, "plantId")
        val _columnIndexOfStoreId: Int = getColumnIndexOrThrow(_stmt, "storeId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: MutableList<PlantStoreLinkDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: PlantStoreLinkDb
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpPlantId: String?
          if (_stmt.isNull(_columnIndexOfPlantId)) {
            _tmpPlantId = null
          } else {
            _tmpPlantId = _stmt.getText(_columnIndexOfPlantId)
          }
          val _tmpStoreId: String?
          if (_stmt.isNull(_columnIndexOfStoreId)) {
            _tmpStoreId = null
          } else {
            _tmpStoreId = _stmt.getText(_columnIndexOfStoreId)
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
          _tmpCancel = _tmp?.let { it != 0 }
          _item = PlantStoreLinkDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated,_tmpCatalogItemName,_tmpPlantId,_tmpStoreId,_tmpCode)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(query: SupportSQLiteQuery): List<PlantStoreLinkDb> {
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<PlantStoreLinkDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: PlantStoreLinkDb
          _item = __entityStatementConverter_comExampleUnionSyncImplEntityPlantStoreLinkDb(_stmt)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __entityStatementConverter_comExampleUnionSyncImplEntityPlantStoreLinkDb(statement: SQLiteStatement): PlantStoreLinkDb {
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
    val _columnIndexOfPlantId: Int = getColumnIndex(statement, "plantId")
    val _columnIndexOfStoreId: Int = getColumnIndex(statement, "storeId")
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
    val _tmpPlantId: String?
    if (_columnIndexOfPlantId == -1 || statement.isNull(_columnIndexOfPlantId)) {
      _tmpPlantId = null
    } else {
      _tmpPlantId = statement.getText(_columnIndexOfPlantId)
    }
    val _tmpStoreId: String?
    if (_columnIndexOfStoreId == -1 || statement.isNull(_columnIndexOfStoreId)) {
      _tmpStoreId = null
    } else {
      _tmpStoreId = statement.getText(_columnIndexOfStoreId)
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
    val _tmp: Int?
    if (_columnIndexOfCancel == -1 || statement.isNull(_columnIndexOfCancel)) {
      _tmp = null
    } else {
      _tmp = statement.getLong(_columnIndexOfCancel).toInt()
    }
    _tmpCancel = _tmp?.let { it != 0 }
    return PlantStoreLinkDb(id=_tmpId, insertDate=_tmpInsertDate, updateDate=_tmpUpdateDate, userInserted=_tmpUserInserted, userUpdated=_tmpUserUpdated, catalogItemName=_tmpCatalogItemName, plantId=_tmpPlantId, storeId=_tmpStoreId, code=_tmpCode, cancel = _tmpCancel)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
