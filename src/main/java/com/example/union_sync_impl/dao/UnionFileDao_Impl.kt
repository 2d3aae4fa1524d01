package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.UnionFileDb
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName"])
@Generated(value = ["androidx.room.RoomProcessor"])
public class UnionFileDao_Impl(
  __db: RoomDatabase,
) : UnionFileDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfUnionFileDb: EntityInsertAdapter<UnionFileDb>
  init {
    this.__db = __db
    this.__insertAdapterOfUnionFileDb = object : EntityInsertAdapter<UnionFileDb>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `union_file` (`id`,`cancel`,`dateUpdate`,`entityId`,`unionFileId`,`imageType`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UnionFileDb) {
        statement.bindText(1, entity.id)
        val _tmp: Int = if (entity.cancel) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmpDateUpdate: Long? = entity.dateUpdate
        if (_tmpDateUpdate == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpDateUpdate)
        }
        statement.bindText(4, entity.entityId)
        statement.bindText(5, entity.unionFileId)
        val _tmpImageType: String? = entity.imageType
        if (_tmpImageType == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpImageType)
        }
      }
    }
  }

  public override suspend fun insert(imageInfo: UnionFileDb): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfUnionFileDb.insert(_connection, imageInfo)
  }

  public override suspend fun insertAll(list: List<UnionFileDb>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfUnionFileDb.insert(_connection, list)
  }

  public override suspend fun deleteTable() {
    val _sql: String = "DELETE FROM union_file"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByEntityId(query: SupportSQLiteQuery): List<UnionFileDb> {
    val _sql: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _argBindFunction: (SQLiteStatement) -> Unit = _sql.getBindingFunction()
    val _argSql: String = _sql.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_argSql)
      try {
        _argBindFunction.invoke(_stmt)
        buildList {
          while (_stmt.step()) {
            val _item: UnionFileDb = __entityStatementConverter_comExampleUnionSyncImplEntityUnionFileDb(_stmt)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(query: SupportSQLiteQuery): List<UnionFileDb> {
    val _sql: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _argBindFunction: (SQLiteStatement) -> Unit = _sql.getBindingFunction()
    val _argSql: String = _sql.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_argSql)
      try {
        _argBindFunction.invoke(_stmt)
        buildList {
          while (_stmt.step()) {
            val _item: UnionFileDb = __entityStatementConverter_comExampleUnionSyncImplEntityUnionFileDb(_stmt)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getCount(query: SupportSQLiteQuery): Long {
    val _sql: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _argBindFunction: (SQLiteStatement) -> Unit = _sql.getBindingFunction()
    val _argSql: String = _sql.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_argSql)
      try {
        _argBindFunction.invoke(_stmt)
        if (_stmt.step()) {
          _stmt.getLong(0)
        } else {
          0L
        }
      } finally {
        _stmt.close()
      }
    }
  }

  private
      fun __entityStatementConverter_comExampleUnionSyncImplEntityUnionFileDb(_stmt: SQLiteStatement): UnionFileDb {
    val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(_stmt, "cancel")
    val _columnIndexOfDateUpdate: Int = getColumnIndex(_stmt, "dateUpdate")
    val _columnIndexOfEntityId: Int = getColumnIndex(_stmt, "entityId")
    val _columnIndexOfUnionFileId: Int = getColumnIndex(_stmt, "unionFileId")
    val _columnIndexOfImageType: Int = getColumnIndex(_stmt, "imageType")
    val _entity: UnionFileDb
    if (_columnIndexOfId == -1) {
      throw IllegalStateException("Missing column 'id' for a NON-NULL value, column not found in result.".toString())
    } else {
      val _tmpId: String
      _tmpId = _stmt.getText(_columnIndexOfId)
      val _tmpCancel: Boolean
      if (_columnIndexOfCancel == -1) {
        _tmpCancel = false
      } else {
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
        _tmpCancel = _tmp != 0
      }
      val _tmpDateUpdate: Long?
      if (_columnIndexOfDateUpdate == -1) {
        _tmpDateUpdate = null
      } else {
        if (_stmt.isNull(_columnIndexOfDateUpdate)) {
          _tmpDateUpdate = null
        } else {
          _tmpDateUpdate = _stmt.getLong(_columnIndexOfDateUpdate)
        }
      }
      if (_columnIndexOfEntityId == -1) {
        throw IllegalStateException("Missing column 'entityId' for a NON-NULL value, column not found in result.".toString())
      } else {
        val _tmpEntityId: String
        _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
        if (_columnIndexOfUnionFileId == -1) {
          throw IllegalStateException("Missing column 'unionFileId' for a NON-NULL value, column not found in result.".toString())
        } else {
          val _tmpUnionFileId: String
          _tmpUnionFileId = _stmt.getText(_columnIndexOfUnionFileId)
          val _tmpImageType: String?
          if (_columnIndexOfImageType == -1) {
            _tmpImageType = null
          } else {
            if (_stmt.isNull(_columnIndexOfImageType)) {
              _tmpImageType = null
            } else {
              _tmpImageType = _stmt.getText(_columnIndexOfImageType)
            }
          }
          _entity = UnionFileDb(_tmpId,_tmpCancel,_tmpDateUpdate,_tmpEntityId,_tmpUnionFileId,_tmpImageType)
        }
      }
    }
    return _entity
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
