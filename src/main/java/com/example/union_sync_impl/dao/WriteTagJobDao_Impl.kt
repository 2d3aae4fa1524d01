package com.example.union_sync_impl.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.WriteTagJobDb

import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated("androidx.room.RoomProcessor")
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class WriteTagJobDao_Impl(
  __db: RoomDatabase,
) : WriteTagJobDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfWriteTagJobDb: EntityInsertAdapter<WriteTagJobDb>

  private val __updateAdapterOfWriteTagJobDb: EntityDeleteOrUpdateAdapter<WriteTagJobDb>
  init {
    this.__db = __db
    this.__insertAdapterOfWriteTagJobDb = object : EntityInsertAdapter<WriteTagJobDb>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `write_tag_job` (`dateInsert`,`dateUpdate`,`catalogItemName`,`code`,`creationDate`,`structuralUnitId`,`responsibleId`,`writeTagJobStatusId`,`writeTagObjectTypeId`,`description`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: WriteTagJobDb) {
        val _tmpDateInsert: Long? = entity.dateInsert
        if (_tmpDateInsert == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpDateInsert)
        }
        val _tmpDateUpdate: Long? = entity.dateUpdate
        if (_tmpDateUpdate == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpDateUpdate)
        }
        val _tmpCatalogItemName: String? = entity.catalogItemName
        if (_tmpCatalogItemName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCatalogItemName)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCode)
        }
        val _tmpCreationDate: Long? = entity.creationDate
        if (_tmpCreationDate == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpCreationDate)
        }
        val _tmpStructuralUnitId: String? = entity.structuralUnitId
        if (_tmpStructuralUnitId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpStructuralUnitId)
        }
        val _tmpResponsibleId: String? = entity.responsibleId
        if (_tmpResponsibleId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpResponsibleId)
        }
        val _tmpWriteTagJobStatusId: String? = entity.writeTagJobStatusId
        if (_tmpWriteTagJobStatusId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpWriteTagJobStatusId)
        }
        val _tmpWriteTagObjectTypeId: String? = entity.writeTagObjectTypeId
        if (_tmpWriteTagObjectTypeId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpWriteTagObjectTypeId)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpDescription)
        }
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpUserInserted)
        }
        statement.bindText(15, entity.id)
        val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp.toLong())
        }
      }
    }
    this.__updateAdapterOfWriteTagJobDb = object : EntityDeleteOrUpdateAdapter<WriteTagJobDb>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `write_tag_job` SET `dateInsert` = ?,`dateUpdate` = ?,`catalogItemName` = ?,`code` = ?,`creationDate` = ?,`structuralUnitId` = ?,`responsibleId` = ?,`writeTagJobStatusId` = ?,`writeTagObjectTypeId` = ?,`description` = ?,`insertDate` = ?,`updateDate` = ?,`userUpdated` = ?,`userInserted` = ?,`id` = ?,`cancel` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: WriteTagJobDb) {
        val _tmpDateInsert: Long? = entity.dateInsert
        if (_tmpDateInsert == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpDateInsert)
        }
        val _tmpDateUpdate: Long? = entity.dateUpdate
        if (_tmpDateUpdate == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpDateUpdate)
        }
        val _tmpCatalogItemName: String? = entity.catalogItemName
        if (_tmpCatalogItemName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCatalogItemName)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCode)
        }
        val _tmpCreationDate: Long? = entity.creationDate
        if (_tmpCreationDate == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpCreationDate)
        }
        val _tmpStructuralUnitId: String? = entity.structuralUnitId
        if (_tmpStructuralUnitId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpStructuralUnitId)
        }
        val _tmpResponsibleId: String? = entity.responsibleId
        if (_tmpResponsibleId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpResponsibleId)
        }
        val _tmpWriteTagJobStatusId: String? = entity.writeTagJobStatusId
        if (_tmpWriteTagJobStatusId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpWriteTagJobStatusId)
        }
        val _tmpWriteTagObjectTypeId: String? = entity.writeTagObjectTypeId
        if (_tmpWriteTagObjectTypeId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpWriteTagObjectTypeId)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpDescription)
        }
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpUserInserted)
        }
        statement.bindText(15, entity.id)
        val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp.toLong())
        }
        statement.bindText(17, entity.id)
      }
    }
  }

  public override suspend fun insertAll(list: List<WriteTagJobDb>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfWriteTagJobDb.insert(_connection, list)
  }

  public override suspend fun update(writeTagJobDb: WriteTagJobDb): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfWriteTagJobDb.handle(_connection, writeTagJobDb)
  }

  public override suspend fun getById(id: String): WriteTagJobDb = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT * FROM write_tag_job WHERE id = ? LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      val _columnIndexOfDateInsert: Int = getColumnIndexOrThrow(_stmt, "dateInsert")
      val _columnIndexOfDateUpdate: Int = getColumnIndexOrThrow(_stmt, "dateUpdate")
      val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creationDate")
      val _columnIndexOfStructuralUnitId: Int = getColumnIndexOrThrow(_stmt, "structuralUnitId")
      val _columnIndexOfResponsibleId: Int = getColumnIndexOrThrow(_stmt, "responsibleId")
      val _columnIndexOfWriteTagJobStatusId: Int = getColumnIndexOrThrow(_stmt,
          "writeTagJobStatusId")
      val _columnIndexOfWriteTagObjectTypeId: Int = getColumnIndexOrThrow(_stmt,
          "writeTagObjectTypeId")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
      val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
      val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
      val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
      val _result: WriteTagJobDb
      if (_stmt.step()) {
        val _tmpDateInsert: Long?
        if (_stmt.isNull(_columnIndexOfDateInsert)) {
          _tmpDateInsert = null
        } else {
          _tmpDateInsert = _stmt.getLong(_columnIndexOfDateInsert)
        }
        val _tmpDateUpdate: Long?
        if (_stmt.isNull(_columnIndexOfDateUpdate)) {
          _tmpDateUpdate = null
        } else {
          _tmpDateUpdate = _stmt.getLong(_columnIndexOfDateUpdate)
        }
        val _tmpCatalogItemName: String?
        if (_stmt.isNull(_columnIndexOfCatalogItemName)) {
          _tmpCatalogItemName = null
        } else {
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
        }
        val _tmpCode: String?
        if (_stmt.isNull(_columnIndexOfCode)) {
          _tmpCode = null
        } else {
          _tmpCode = _stmt.getText(_columnIndexOfCode)
        }
        val _tmpCreationDate: Long?
        if (_stmt.isNull(_columnIndexOfCreationDate)) {
          _tmpCreationDate = null
        } else {
          _tmpCreationDate = _stmt.getLong(_columnIndexOfCreationDate)
        }
        val _tmpStructuralUnitId: String?
        if (_stmt.isNull(_columnIndexOfStructuralUnitId)) {
          _tmpStructuralUnitId = null
        } else {
          _tmpStructuralUnitId = _stmt.getText(_columnIndexOfStructuralUnitId)
        }
        val _tmpResponsibleId: String?
        if (_stmt.isNull(_columnIndexOfResponsibleId)) {
          _tmpResponsibleId = null
        } else {
          _tmpResponsibleId = _stmt.getText(_columnIndexOfResponsibleId)
        }
        val _tmpWriteTagJobStatusId: String?
        if (_stmt.isNull(_columnIndexOfWriteTagJobStatusId)) {
          _tmpWriteTagJobStatusId = null
        } else {
          _tmpWriteTagJobStatusId = _stmt.getText(_columnIndexOfWriteTagJobStatusId)
        }
        val _tmpWriteTagObjectTypeId: String?
        if (_stmt.isNull(_columnIndexOfWriteTagObjectTypeId)) {
          _tmpWriteTagObjectTypeId = null
        } else {
          _tmpWriteTagObjectTypeId = _stmt.getText(_columnIndexOfWriteTagObjectTypeId)
        }
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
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
        _result = WriteTagJobDb(_tmpId,_tmpCancel,_tmpDateInsert,_tmpDateUpdate,_tmpCatalogItemName,_tmpCode,_tmpUserInserted,_tmpUserUpdated,_tmpCreationDate,_tmpStructuralUnitId,_tmpResponsibleId,_tmpWriteTagJobStatusId,_tmpWriteTagObjectTypeId,_tmpDescription)
        if (_stmt.isNull(_columnIndexOfInsertDate)) {
          _result.insertDate = null
        } else {
          _result.insertDate = _stmt.getLong(_columnIndexOfInsertDate)
        }
        if (_stmt.isNull(_columnIndexOfUpdateDate)) {
          _result.updateDate = null
        } else {
          _result.updateDate = _stmt.getLong(_columnIndexOfUpdateDate)
        }
      } else {
        error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.WriteTagJobDb'.")
      }
      _result
    }
  }

  public override suspend fun getCount(): Long = performSuspending(__db, true, false) { _connection
      ->
    val _sql: String = "SELECT COUNT(*) FROM write_tag_job WHERE cancel!=\"1\""
    _connection.prepare(_sql).use { _stmt ->
      val _result: Long
      if (_stmt.step()) {
        val _tmp: Long
        _tmp = _stmt.getLong(0)
        _result = _tmp
      } else {
        _result = 0L
      }
      _result
    }
  }

  public override suspend fun getIdsByStatus(): List<String> = performSuspending(__db, true, false)
      { _connection ->
    val _sql: String = "SELECT id FROM write_tag_job WHERE writeTagJobStatusId = \"COMPLETED\" OR cancel=\"1\""
    _connection.prepare(_sql).use { _stmt ->
      val _result: MutableList<String> = mutableListOf()
      while (_stmt.step()) {
        val _item: String
        _item = _stmt.getText(0)
        _result.add(_item)
      }
      _result
    }
  }

  public override suspend fun clearAll(): Unit = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM write_tag_job"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public override suspend fun clear(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM write_tag_job WHERE writeTagJobStatusId = \"COMPLETED\" OR cancel=\"1\""
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public override suspend fun getAll(query: SupportSQLiteQuery): List<WriteTagJobDb> {
    val _sql: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _internalQuery: String = _sql.sql
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_internalQuery).use { _stmt ->
        _sql.getBindingFunction().invoke(_stmt)
        val _result: MutableList<WriteTagJobDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: WriteTagJobDb
          _item = _connection.toWriteTagJobDb(_stmt)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override suspend fun getFilterCount(query: SupportSQLiteQuery): Long {
    val _sql: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _internalQuery: String = _sql.sql
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_internalQuery).use { _stmt ->
        _sql.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      }
    }
  }

  // Columns missing from a raw query result have index -1 and are left null.
  private fun SQLiteConnection.toWriteTagJobDb(statement: SQLiteStatement): WriteTagJobDb {
    val _columnIndexOfDateInsert: Int = getColumnIndex(statement, "dateInsert")
    val _columnIndexOfDateUpdate: Int = getColumnIndex(statement, "dateUpdate")
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
    val _columnIndexOfCode: Int = getColumnIndex(statement, "code")
    val _columnIndexOfCreationDate: Int = getColumnIndex(statement, "creationDate")
    val _columnIndexOfStructuralUnitId: Int = getColumnIndex(statement, "structuralUnitId")
    val _columnIndexOfResponsibleId: Int = getColumnIndex(statement, "responsibleId")
    val _columnIndexOfWriteTagJobStatusId: Int = getColumnIndex(statement, "writeTagJobStatusId")
    val _columnIndexOfWriteTagObjectTypeId: Int = getColumnIndex(statement, "writeTagObjectTypeId")
    val _columnIndexOfDescription: Int = getColumnIndex(statement, "description")
    val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
    val _tmpDateInsert: Long?
    if (_columnIndexOfDateInsert == -1 || statement.isNull(_columnIndexOfDateInsert)) {
      _tmpDateInsert = null
    } else {
      _tmpDateInsert = statement.getLong(_columnIndexOfDateInsert)
    }
    val _tmpDateUpdate: Long?
    if (_columnIndexOfDateUpdate == -1 || statement.isNull(_columnIndexOfDateUpdate)) {
      _tmpDateUpdate = null
    } else {
      _tmpDateUpdate = statement.getLong(_columnIndexOfDateUpdate)
    }
    val _tmpCatalogItemName: String?
    if (_columnIndexOfCatalogItemName == -1 || statement.isNull(_columnIndexOfCatalogItemName)) {
      _tmpCatalogItemName = null
    } else {
      _tmpCatalogItemName = statement.getText(_columnIndexOfCatalogItemName)
    }
    val _tmpCode: String?
    if (_columnIndexOfCode == -1 || statement.isNull(_columnIndexOfCode)) {
      _tmpCode = null
    } else {
      _tmpCode = statement.getText(_columnIndexOfCode)
    }
    val _tmpCreationDate: Long?
    if (_columnIndexOfCreationDate == -1 || statement.isNull(_columnIndexOfCreationDate)) {
      _tmpCreationDate = null
    } else {
      _tmpCreationDate = statement.getLong(_columnIndexOfCreationDate)
    }
    val _tmpStructuralUnitId: String?
    if (_columnIndexOfStructuralUnitId == -1 || statement.isNull(_columnIndexOfStructuralUnitId)) {
      _tmpStructuralUnitId = null
    } else {
      _tmpStructuralUnitId = statement.getText(_columnIndexOfStructuralUnitId)
    }
    val _tmpResponsibleId: String?
    if (_columnIndexOfResponsibleId == -1 || statement.isNull(_columnIndexOfResponsibleId)) {
      _tmpResponsibleId = null
    } else {
      _tmpResponsibleId = statement.getText(_columnIndexOfResponsibleId)
    }
    val _tmpWriteTagJobStatusId: String?
    if (_columnIndexOfWriteTagJobStatusId == -1 ||
        statement.isNull(_columnIndexOfWriteTagJobStatusId)) {
      _tmpWriteTagJobStatusId = null
    } else {
      _tmpWriteTagJobStatusId = statement.getText(_columnIndexOfWriteTagJobStatusId)
    }
    val _tmpWriteTagObjectTypeId: String?
    if (_columnIndexOfWriteTagObjectTypeId == -1 ||
        statement.isNull(_columnIndexOfWriteTagObjectTypeId)) {
      _tmpWriteTagObjectTypeId = null
    } else {
      _tmpWriteTagObjectTypeId = statement.getText(_columnIndexOfWriteTagObjectTypeId)
    }
    val _tmpDescription: String?
    if (_columnIndexOfDescription == -1 || statement.isNull(_columnIndexOfDescription)) {
      _tmpDescription = null
    } else {
      _tmpDescription = statement.getText(_columnIndexOfDescription)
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
    val _result: WriteTagJobDb =
        WriteTagJobDb(_tmpId,_tmpCancel,_tmpDateInsert,_tmpDateUpdate,_tmpCatalogItemName,_tmpCode,_tmpUserInserted,_tmpUserUpdated,_tmpCreationDate,_tmpStructuralUnitId,_tmpResponsibleId,_tmpWriteTagJobStatusId,_tmpWriteTagObjectTypeId,_tmpDescription)
    if (_columnIndexOfInsertDate != -1) {
      if (statement.isNull(_columnIndexOfInsertDate)) {
        _result.insertDate = null
      } else {
        _result.insertDate = statement.getLong(_columnIndexOfInsertDate)
      }
    }
    if (_columnIndexOfUpdateDate != -1) {
      if (statement.isNull(_columnIndexOfUpdateDate)) {
        _result.updateDate = null
      } else {
        _result.updateDate = statement.getLong(_columnIndexOfUpdateDate)
      }
    }
    return _result
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
