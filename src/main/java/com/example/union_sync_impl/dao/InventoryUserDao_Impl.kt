/*
 * Implements InventoryUserDao over a RoomDatabase for the inventoryUser table. Writes go through
 * one insert adapter whose INSERT OR REPLACE overwrites any row with the same id, and deletes
 * build an IN list sized to the input. Reads run a query the caller builds, such as one from
 * inventoryUserQuery, and map each row through toInventoryUserDb by column name. Every operation
 * runs inside performSuspending on a connection it is handed, and each statement it prepares is
 * closed in a finally block, even when binding or stepping throws.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.InventoryUserDb

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName",
    "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
public class InventoryUserDao_Impl(
  __db: RoomDatabase,
) : InventoryUserDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and shared by insert and insertAll, so both use the same SQL and binding.
   */
  private val __insertAdapterOfInventoryUserDb: EntityInsertAdapter<InventoryUserDb>
  init {
    this.__db = __db
    this.__insertAdapterOfInventoryUserDb = object : EntityInsertAdapter<InventoryUserDb>() {
      // The column order here must match the bind indexes 1 to 8 below; reordering one without the
      // other writes values into the wrong columns.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `inventoryUser` (`id`,`dateUpdate`,`dateInsert`,`code`,`userInserted`,`userUpdated`,`inventoryId`,`userId`) VALUES (?,?,?,?,?,?,?,?)"

      // The five nullable fields go in as SQL NULL when absent; id, inventoryId and userId are
      // non-null and are always bound as text.
      protected override fun bind(statement: SQLiteStatement, entity: InventoryUserDb) {
        statement.bindText(1, entity.id)
        val _tmpdateUpdate: String? = entity.dateUpdate
        if (_tmpdateUpdate == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpdateUpdate)
        }
        val _tmpdateInsert: String? = entity.dateInsert
        if (_tmpdateInsert == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpdateInsert)
        }
        val _tmpcode: String? = entity.code
        if (_tmpcode == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpcode)
        }
        val _tmpuserInserted: String? = entity.userInserted
        if (_tmpuserInserted == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpuserInserted)
        }
        val _tmpuserUpdated: String? = entity.userUpdated
        if (_tmpuserUpdated == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpuserUpdated)
        }
        statement.bindText(7, entity.inventoryId)
        statement.bindText(8, entity.userId)
      }
    }
  }

  /**
   * performSuspending is called with read-only false and in-transaction true, so the write runs
   * inside a transaction.
   */
  public override suspend fun insert(inventoryUser: InventoryUserDb): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfInventoryUserDb.insert(_connection, inventoryUser)
  }

  /**
   * The whole list is written in one transaction; if the list holds the same id twice, the later
   * entity replaces the earlier one.
   */
  public override suspend fun insertAll(inventoryUsers: List<InventoryUserDb>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInventoryUserDb.insert(_connection, inventoryUsers)
  }

  /**
   * The SQL is built before the connection is taken: for three ids appendPlaceholders adds
   * "?,?,?", giving "DELETE FROM inventoryUser WHERE id IN (?,?,?)".
   */
  public override suspend fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM inventoryUser WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indexes start at 1, in the same order as the list.
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the DELETE; it returns no rows, so the result is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every link row that belongs to any of the given inventories, whatever its own id; the
   * placeholders are built as in deleteByIds.
   */
  public override suspend fun deleteByInventoryIds(inventoryIds: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM inventoryUser WHERE inventoryId IN (")
    val _inputSize: Int = inventoryIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in inventoryIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(query: SupportSQLiteQuery): List<InventoryUserDb> {
    // The caller's SQL and its bound arguments are copied into a raw query, whose binding function
    // then fills the prepared statement.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // Reads run read-only and outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<InventoryUserDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: InventoryUserDb
          // Each row is mapped by column name, so the query must return at least id, inventoryId
          // and userId.
          _item = _stmt.toInventoryUserDb()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Expects a query whose first column is a single number, such as inventoryUserQuery with
   * isFilterCount set.
   */
  public override suspend fun getCount(query: SupportSQLiteQuery): Long {
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          // A query that returns no row counts as 0 rather than failing.
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getColumnIndex gives -1 for a column absent from the result. A missing nullable column maps to
   * null, and a missing id, inventoryId or userId throws IllegalStateException, so a COUNT(*)
   * query passed to getAll fails here.
   */
  private fun SQLiteStatement.toInventoryUserDb(): InventoryUserDb {
    val _columnIndexOfId: Int = getColumnIndex(this, "id")
    val _columnIndexOfDateUpdate: Int = getColumnIndex(this, "dateUpdate")
    val _columnIndexOfDateInsert: Int = getColumnIndex(this, "dateInsert")
    val _columnIndexOfCode: Int = getColumnIndex(this, "code")
    val _columnIndexOfUserInserted: Int = getColumnIndex(this, "userInserted")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(this, "userUpdated")
    val _columnIndexOfInventoryId: Int = getColumnIndex(this, "inventoryId")
    val _columnIndexOfUserId: Int = getColumnIndex(this, "userId")
    return if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    } else {
      val _tmpid: String
      _tmpid = getText(_columnIndexOfId)
      val _tmpdateUpdate: String?
      if (_columnIndexOfDateUpdate == -1 || isNull(_columnIndexOfDateUpdate)) {
        _tmpdateUpdate = null
      } else {
        _tmpdateUpdate = getText(_columnIndexOfDateUpdate)
      }
      val _tmpdateInsert: String?
      if (_columnIndexOfDateInsert == -1 || isNull(_columnIndexOfDateInsert)) {
        _tmpdateInsert = null
      } else {
        _tmpdateInsert = getText(_columnIndexOfDateInsert)
      }
      val _tmpcode: String?
      if (_columnIndexOfCode == -1 || isNull(_columnIndexOfCode)) {
        _tmpcode = null
      } else {
        _tmpcode = getText(_columnIndexOfCode)
      }
      val _tmpuserInserted: String?
      if (_columnIndexOfUserInserted == -1 || isNull(_columnIndexOfUserInserted)) {
        _tmpuserInserted = null
      } else {
        _tmpuserInserted = getText(_columnIndexOfUserInserted)
      }
      val _tmpuserUpdated: String?
      if (_columnIndexOfUserUpdated == -1 || isNull(_columnIndexOfUserUpdated)) {
        _tmpuserUpdated = null
      } else {
        _tmpuserUpdated = getText(_columnIndexOfUserUpdated)
      }
      val _tmpinventoryId: String
      if (_columnIndexOfInventoryId == -1) {
        error("Missing column 'inventoryId' for a NON-NULL value, column not found in result.")
      } else {
        _tmpinventoryId = getText(_columnIndexOfInventoryId)
      }
      val _tmpuserId: String
      if (_columnIndexOfUserId == -1) {
        error("Missing column 'userId' for a NON-NULL value, column not found in result.")
      } else {
        _tmpuserId = getText(_columnIndexOfUserId)
      }
      InventoryUserDb(
        id = _tmpid,
        dateUpdate = _tmpdateUpdate,
        dateInsert = _tmpdateInsert,
        code = _tmpcode,
        userInserted = _tmpuserInserted,
        userUpdated = _tmpuserUpdated,
        inventoryId = _tmpinventoryId,
        userId = _tmpuserId,
      )
    }
  }

  public companion object {
    /**
     * Every field is bound and read as plain text, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
