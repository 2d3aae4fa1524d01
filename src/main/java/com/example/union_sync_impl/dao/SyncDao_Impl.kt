/*
 * Runs a query built by the caller on the Room database and turns the first column of its first
 * row into a nullable Boolean. The query is copied into a raw statement, and its SQL is prepared
 * on a connection from performSuspending. Its arguments are bound, and one step reads the value.
 * The statement is closed in every case.
 */
package com.example.union_sync_impl.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import kotlin.reflect.KClass

public class SyncDao_Impl(
  __db: RoomDatabase,
) : SyncDao {
  private val __db: RoomDatabase
  init {
    this.__db = __db
  }

  public override suspend fun removeDeletedItems(query: SupportSQLiteQuery): Boolean? {
    val _rawStatement: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawStatement.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawStatement.getBindingFunction().invoke(_stmt)
        val _result: Boolean?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          val _tmp_1: Int? = _tmp
          // Any nonzero value gives true (for example 3), zero gives false, and SQL NULL or no row
          // gives null.
          _result = if (_tmp_1 == null) null else _tmp_1 != 0
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
