/*
 * Implements ReceptionItemCategoryDao on a RoomDatabase. insertAll passes the list to an insert
 * adapter that is built once in init, and the adapter binds each entity's fields into its INSERT
 * OR REPLACE statement. getAll turns the caller's query into a Room raw query, runs it on a read
 * connection and maps each result row into a ReceptionItemCategoryDb by column name. Both paths
 * get their connection from Room's perform helpers.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.ReceptionItemCategoryDb
import kotlin.collections.emptyList
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "DEPRECATION", "OVERRIDE_DEPRECATION", "REDUNDANT_PROJECTION", "UNCHECKED_CAST"])
public class ReceptionItemCategoryDao_Impl(
  __db: RoomDatabase,
) : ReceptionItemCategoryDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfReceptionItemCategoryDb: EntityInsertAdapter<ReceptionItemCategoryDb>
  init {
    this.__db = __db
    this.__insertAdapterOfReceptionItemCategoryDb = object : EntityInsertAdapter<ReceptionItemCategoryDb>() {
      // The column order here sets the bind indexes below: 1 is name, 2 is id and 3 is cancel. A
      // row whose key conflicts is replaced.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `reception_item_category` (`name`,`id`,`cancel`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ReceptionItemCategoryDb) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.id)
        // cancel is a nullable Boolean stored as an integer: true becomes 1, false becomes 0, and
        // null is bound as SQL NULL.
        val _tmpCancel: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmpCancel == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpCancel.toLong())
        }
      }
    }
  }

  /**
   * Uses a write connection inside a transaction, so the whole list is inserted in one
   * transaction.
   */
  public override suspend fun insertAll(receptionCategoryItems: List<ReceptionItemCategoryDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfReceptionItemCategoryDb.insert(_connection, receptionCategoryItems)
  }

  public override fun getAll(query: SupportSQLiteQuery): List<ReceptionItemCategoryDb> {
    val _rawStatement: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawStatement.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawStatement.getBindingFunction().invoke(_stmt)
        val _result: MutableList<ReceptionItemCategoryDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: ReceptionItemCategoryDb
          val _tmpName: String
          // Indexes are looked up by name for each row, so the query may return columns in any
          // order. A missing name or id column throws through error, while a missing cancel column
          // leaves cancel as the constructor set it.
          val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
          val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
          val _columnIndexOfCancel: Int = getColumnIndex(_stmt, "cancel")
          if (_columnIndexOfName == -1) {
            error("Missing column 'name' for a NON-NULL value, column not found in result.")
          }
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpId: String
          if (_columnIndexOfId == -1) {
            error("Missing column 'id' for a NON-NULL value, column not found in result.")
          }
          _tmpId = _stmt.getText(_columnIndexOfId)
          _item = ReceptionItemCategoryDb(_tmpId,_tmpName)
          if (_columnIndexOfCancel != -1) {
            val _tmpCancel: Boolean?
            _tmpCancel = if (_stmt.isNull(_columnIndexOfCancel)) null else _stmt.getLong(_columnIndexOfCancel).toInt() != 0
            _item.cancel = _tmpCancel
          }
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when a row fails to map.
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
