/*
 * Implements PushNotificationDao with Room. insertAll stores notifications through an INSERT OR
 * REPLACE adapter, getAll pages through the table and deleteAll empties it. Writes run in a
 * transaction and reads are read-only, each preparing one statement and closing it in finally.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.PushNotificationDb
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class PushNotificationDao_Impl(
  __db: RoomDatabase,
) : PushNotificationDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPushNotificationDb: EntityInsertAdapter<PushNotificationDb>
  init {
    this.__db = __db
    this.__insertAdapterOfPushNotificationDb = object : EntityInsertAdapter<PushNotificationDb>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `push_notification` (`id`,`type`,`code`,`dateUpdate`) VALUES (?,?,?,?)"

      // Only id is required; type, code and dateUpdate bind NULL when null.
      protected override fun bind(statement: SQLiteStatement, entity: PushNotificationDb) {
        statement.bindText(1, entity.id)
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpType)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCode)
        }
        val _tmpDateUpdate: Long? = entity.dateUpdate
        if (_tmpDateUpdate == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpDateUpdate)
        }
      }
    }
  }

  /**
   * The query sets no ORDER BY, so which rows fall on each page follows the order SQLite returns
   * them in. Limit 20 with offset 40 gives rows 41 to 60 of that order.
   */
  public override suspend fun getAll(limit: Long, offset: Long): List<PushNotificationDb> {
    val _sql: String = "SELECT * FROM push_notification LIMIT ? OFFSET ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, limit)
        _stmt.bindLong(2, offset)
        // All four column indexes are found once, before the loop, rather than per row.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfDateUpdate: Int = getColumnIndexOrThrow(_stmt, "dateUpdate")
        val _result: MutableList<PushNotificationDb> = mutableListOf()
        while (_stmt.step()) {
          _result.add(
            PushNotificationDb(
              _stmt.getText(_columnIndexOfId),
              if (_stmt.isNull(_columnIndexOfType)) null else _stmt.getText(_columnIndexOfType),
              if (_stmt.isNull(_columnIndexOfCode)) null else _stmt.getText(_columnIndexOfCode),
              if (_stmt.isNull(_columnIndexOfDateUpdate)) null else _stmt.getLong(_columnIndexOfDateUpdate),
            )
          )
        }
        // An offset past the end yields an empty list.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The insert runs in a transaction, so either the whole list is stored or, on failure, none of
   * it.
   */
  public override suspend fun insertAll(list: List<PushNotificationDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPushNotificationDb.insert(_connection, list)
  }

  /**
   * A single step runs the DELETE. It returns no rows, so the result of step is ignored.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM push_notification"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every field is text or integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
