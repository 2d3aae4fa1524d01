/*
 * Implements ManualInputReasonDao with Room. insertAll writes reasons through one INSERT OR
 * REPLACE adapter in a write transaction, and getAll runs a caller-built raw query and maps each
 * row to a ManualInputReasonDb.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.ManualInputReasonDb
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ManualInputReasonDao_Impl(
  __db: RoomDatabase,
) : ManualInputReasonDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfManualInputReasonDb: EntityInsertAdapter<ManualInputReasonDb>
  init {
    this.__db = __db
    this.__insertAdapterOfManualInputReasonDb = object : EntityInsertAdapter<ManualInputReasonDb>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `manual_input_reason` (`id`,`name`) VALUES (?,?)"

      // id is always bound as text, and a null name becomes SQL NULL.
      protected override fun bind(statement: SQLiteStatement, entity: ManualInputReasonDb) {
        statement.bindText(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
      }
    }
  }

  /**
   * The insert runs in a transaction, so a failure part-way leaves none of the list written.
   */
  public override suspend fun insertAll(objects: List<ManualInputReasonDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfManualInputReasonDb.insert(_connection, objects)
  }

  public override suspend fun getAll(query: SupportSQLiteQuery): List<ManualInputReasonDb> {
    // The caller's SQL and arguments are copied into a RoomRawQuery so they can be replayed on the
    // statement prepared below.
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        // Both columns are resolved once before the loop, so the raw SELECT must return id and
        // name or this throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: MutableList<ManualInputReasonDb> = mutableListOf()
        while (_stmt.step()) {
          _result.add(
            ManualInputReasonDb(
              _stmt.getText(_columnIndexOfId),
              if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName),
            )
          )
        }
        // An empty result gives an empty list, never null.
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
