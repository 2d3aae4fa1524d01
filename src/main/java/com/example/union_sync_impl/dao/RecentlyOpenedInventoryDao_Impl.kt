/*
 * Implements RecentlyOpenedInventoryDao with hand-bound SQLite statements on connections that Room
 * lends through performSuspending. Writes run in a transaction and reads do not. Every statement
 * is prepared, stepped and closed in a finally block inside the lambda, so it is closed before the
 * connection is handed back.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.RecentlyOpenedInventoryDb
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class RecentlyOpenedInventoryDao_Impl(
  __db: RoomDatabase,
) : RecentlyOpenedInventoryDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfRecentlyOpenedInventoryDb: EntityInsertAdapter<RecentlyOpenedInventoryDb>
  init {
    this.__db = __db
    // Binds the three columns in the order the INSERT lists them; REPLACE overwrites a row that
    // has the same id.
    this.__insertAdapterOfRecentlyOpenedInventoryDb = object : EntityInsertAdapter<RecentlyOpenedInventoryDb>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `recently_opened_inventories` (`id`,`inventoryId`,`lastOpeningDate`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RecentlyOpenedInventoryDb) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.inventoryId)
        statement.bindLong(3, entity.lastOpeningDate)
      }
    }
  }

  /**
   * Runs as a write inside a transaction, which is rolled back if the insert throws.
   */
  public override suspend fun insert(recentlyOpenedInventoryDb: RecentlyOpenedInventoryDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRecentlyOpenedInventoryDb.insert(_connection, recentlyOpenedInventoryDb)
  }

  public override suspend fun getRecentlyOpenedInventories(): List<RecentlyOpenedInventoryDb> {
    val _sql: String = "SELECT * FROM recently_opened_inventories ORDER BY lastOpeningDate DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up once by name, before the loop; a missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfInventoryId: Int = getColumnIndexOrThrow(_stmt, "inventoryId")
        val _columnIndexOfLastOpeningDate: Int = getColumnIndexOrThrow(_stmt, "lastOpeningDate")
        val _result: MutableList<RecentlyOpenedInventoryDb> = mutableListOf()
        // Each step yields one row, already ordered newest first by the SQL.
        while (_stmt.step()) {
          _result.add(
            RecentlyOpenedInventoryDb(
              _stmt.getText(_columnIndexOfId),
              _stmt.getText(_columnIndexOfInventoryId),
              _stmt.getLong(_columnIndexOfLastOpeningDate),
            )
          )
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getRecentlyOpenedInventoriesCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM recently_opened_inventories"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // COUNT(*) always gives one row, so the 0 branch is reached only if stepping yields
        // nothing. The Long is narrowed to Int.
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteLongOpenedInventory() {
    val _sql: String = "DELETE FROM recently_opened_inventories WHERE inventoryId = (SELECT inventoryId FROM recently_opened_inventories ORDER BY lastOpeningDate ASC LIMIT 1)"
    // Runs as a write inside a transaction, like insert.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE yields no rows, so a single step executes it.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * No type converters are listed for these columns.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
