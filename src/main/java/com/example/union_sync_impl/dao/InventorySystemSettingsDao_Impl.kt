/*
 * Persists and reads inventory system settings, a row of an id, a cancel mark and eight nullable
 * boolean flags, in the inventory_system_settings table. insertAll passes the list to a single
 * insert adapter whose bind step writes each field into an INSERT OR REPLACE statement, storing
 * true as 1, false as 0 and null as SQL NULL. getInventorySystemSettings reads back at most one
 * row with SELECT * LIMIT 1, finds each column by name and reverses the same mapping. Both methods
 * hold only the shared database handle and suspend through performSuspending instead of blocking.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.InventorySystemSettingsDb
import kotlin.reflect.KClass

/**
 * Implements the DAO on the supplied database; the insert adapter is created once in init and
 * shared by all insertAll calls.
 */
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "NAME_SHADOWING", "UNCHECKED_CAST",
    "LocalVariableName", "REDUNDANT_NULLABLE", "RedundantVisibilityModifier")
public class InventorySystemSettingsDao_Impl(
  __db: RoomDatabase,
) : InventorySystemSettingsDao {
  /**
   * Database that both the insert and the query obtain connections from.
   */
  private val __db: RoomDatabase

  /**
   * Carries the insert SQL and the binding of one entity, built once so repeated inserts reuse
   * them.
   */
  private val __insertAdapterOfInventorySystemSettingsDb:
      EntityInsertAdapter<InventorySystemSettingsDb>
  init {
    this.__db = __db
    this.__insertAdapterOfInventorySystemSettingsDb = object :
        EntityInsertAdapter<InventorySystemSettingsDb>() {
      // A row that collides with an existing one on a primary key or unique constraint replaces
      // it, so writing the same settings again updates them rather than raising a constraint
      // error.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `inventory_system_settings` (`id`,`cancel`,`isMolRequired`,`isStructuralUnitRequired`,`isBalanceUnitRequired`,`isCreationDateRequired`,`isInventoryStartDateRequired`,`isInventoryEndDateDateRequired`,`isLocationRequired`,`isAddRegistersOnDateRequired`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions 1 to 10 must match the column list in createQuery one for one;
      // reordering columns there without changing these indexes would store values in the wrong
      // columns.
      protected override fun bind(statement: SQLiteStatement,
          entity: InventorySystemSettingsDb) {
        statement.bindText(1, entity.id)
        // cancel cannot be null, so it is always written as 1 or 0.
        val _tmp: Int = if (entity.cancel) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        // Each of the eight flags keeps three states; for example isMolRequired false binds 0 at
        // position 3, true binds 1 and null binds SQL NULL.
        val _tmpIsMolRequired: Boolean? = entity.isMolRequired
        val _tmp_1: Int?
        if (_tmpIsMolRequired == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = if (_tmpIsMolRequired) 1 else 0
        }
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp_1.toLong())
        }
        val _tmpIsStructuralUnitRequired: Boolean? = entity.isStructuralUnitRequired
        val _tmp_2: Int?
        if (_tmpIsStructuralUnitRequired == null) {
          _tmp_2 = null
        } else {
          _tmp_2 = if (_tmpIsStructuralUnitRequired) 1 else 0
        }
        if (_tmp_2 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp_2.toLong())
        }
        val _tmpIsBalanceUnitRequired: Boolean? = entity.isBalanceUnitRequired
        val _tmp_3: Int?
        if (_tmpIsBalanceUnitRequired == null) {
          _tmp_3 = null
        } else {
          _tmp_3 = if (_tmpIsBalanceUnitRequired) 1 else 0
        }
        if (_tmp_3 == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp_3.toLong())
        }
        val _tmpIsCreationDateRequired: Boolean? = entity.isCreationDateRequired
        val _tmp_4: Int?
        if (_tmpIsCreationDateRequired == null) {
          _tmp_4 = null
        } else {
          _tmp_4 = if (_tmpIsCreationDateRequired) 1 else 0
        }
        if (_tmp_4 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp_4.toLong())
        }
        val _tmpIsInventoryStartDateRequired: Boolean? = entity.isInventoryStartDateRequired
        val _tmp_5: Int?
        if (_tmpIsInventoryStartDateRequired == null) {
          _tmp_5 = null
        } else {
          _tmp_5 = if (_tmpIsInventoryStartDateRequired) 1 else 0
        }
        if (_tmp_5 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_5.toLong())
        }
        val _tmpIsInventoryEndDateDateRequired: Boolean? = entity.isInventoryEndDateDateRequired
        val _tmp_6: Int?
        if (_tmpIsInventoryEndDateDateRequired == null) {
          _tmp_6 = null
        } else {
          _tmp_6 = if (_tmpIsInventoryEndDateDateRequired) 1 else 0
        }
        if (_tmp_6 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp_6.toLong())
        }
        val _tmpIsLocationRequired: Boolean? = entity.isLocationRequired
        val _tmp_7: Int?
        if (_tmpIsLocationRequired == null) {
          _tmp_7 = null
        } else {
          _tmp_7 = if (_tmpIsLocationRequired) 1 else 0
        }
        if (_tmp_7 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp_7.toLong())
        }
        val _tmpIsAddRegistersOnDateRequired: Boolean? = entity.isAddRegistersOnDateRequired
        val _tmp_8: Int?
        if (_tmpIsAddRegistersOnDateRequired == null) {
          _tmp_8 = null
        } else {
          _tmp_8 = if (_tmpIsAddRegistersOnDateRequired) 1 else 0
        }
        if (_tmp_8 == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp_8.toLong())
        }
      }
    }
  }

  /**
   * Executes in a write transaction (read-only false, in-transaction true), so either every row of
   * the list is stored or none is; an empty list changes nothing.
   */
  public override suspend fun insertAll(inventorySystemSettings: List<InventorySystemSettingsDb>):
      Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInventorySystemSettingsDb.insert(_connection, inventorySystemSettings)
  }

  public override suspend fun getInventorySystemSettings(): InventorySystemSettingsDb? {
    // Without ORDER BY, which row comes back from a table with several rows is left to SQLite; the
    // method suits a table that keeps one settings row.
    val _sql: String = "SELECT * FROM inventory_system_settings LIMIT 1"
    // Read-only access without a transaction is enough for a single select.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Looking columns up by name keeps the reader independent of the physical column order; a
        // column absent from the result throws immediately.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _columnIndexOfIsMolRequired: Int = getColumnIndexOrThrow(_stmt, "isMolRequired")
        val _columnIndexOfIsStructuralUnitRequired: Int =
            getColumnIndexOrThrow(_stmt, "isStructuralUnitRequired")
        val _columnIndexOfIsBalanceUnitRequired: Int =
            getColumnIndexOrThrow(_stmt, "isBalanceUnitRequired")
        val _columnIndexOfIsCreationDateRequired: Int =
            getColumnIndexOrThrow(_stmt, "isCreationDateRequired")
        val _columnIndexOfIsInventoryStartDateRequired: Int =
            getColumnIndexOrThrow(_stmt, "isInventoryStartDateRequired")
        val _columnIndexOfIsInventoryEndDateDateRequired: Int =
            getColumnIndexOrThrow(_stmt, "isInventoryEndDateDateRequired")
        val _columnIndexOfIsLocationRequired: Int =
            getColumnIndexOrThrow(_stmt, "isLocationRequired")
        val _columnIndexOfIsAddRegistersOnDateRequired: Int =
            getColumnIndexOrThrow(_stmt, "isAddRegistersOnDateRequired")
        val _result: InventorySystemSettingsDb?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCancel: Boolean
          val _tmp: Int
          // Nonzero means true: a stored 1 or 5 gives true and only 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          _tmpCancel = _tmp != 0
          val _tmpIsMolRequired: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfIsMolRequired)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfIsMolRequired).toInt()
          }
          // NULL stays null because let is skipped on null; 0 maps to false and any other number
          // to true.
          _tmpIsMolRequired = _tmp_1?.let { it != 0 }
          val _tmpIsStructuralUnitRequired: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsStructuralUnitRequired)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsStructuralUnitRequired).toInt()
          }
          _tmpIsStructuralUnitRequired = _tmp_2?.let { it != 0 }
          val _tmpIsBalanceUnitRequired: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfIsBalanceUnitRequired)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfIsBalanceUnitRequired).toInt()
          }
          _tmpIsBalanceUnitRequired = _tmp_3?.let { it != 0 }
          val _tmpIsCreationDateRequired: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfIsCreationDateRequired)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfIsCreationDateRequired).toInt()
          }
          _tmpIsCreationDateRequired = _tmp_4?.let { it != 0 }
          val _tmpIsInventoryStartDateRequired: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfIsInventoryStartDateRequired)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfIsInventoryStartDateRequired).toInt()
          }
          _tmpIsInventoryStartDateRequired = _tmp_5?.let { it != 0 }
          val _tmpIsInventoryEndDateDateRequired: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfIsInventoryEndDateDateRequired)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfIsInventoryEndDateDateRequired).toInt()
          }
          _tmpIsInventoryEndDateDateRequired = _tmp_6?.let { it != 0 }
          val _tmpIsLocationRequired: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfIsLocationRequired)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfIsLocationRequired).toInt()
          }
          _tmpIsLocationRequired = _tmp_7?.let { it != 0 }
          val _tmpIsAddRegistersOnDateRequired: Boolean?
          val _tmp_8: Int?
          if (_stmt.isNull(_columnIndexOfIsAddRegistersOnDateRequired)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfIsAddRegistersOnDateRequired).toInt()
          }
          _tmpIsAddRegistersOnDateRequired = _tmp_8?.let { it != 0 }
          // Values are passed by position and must follow the order of the entity constructor's
          // parameters.
          _result = InventorySystemSettingsDb(_tmpId,_tmpCancel,_tmpIsMolRequired,_tmpIsStructuralUnitRequired,_tmpIsBalanceUnitRequired,_tmpIsCreationDateRequired,_tmpIsInventoryStartDateRequired,_tmpIsInventoryEndDateDateRequired,_tmpIsLocationRequired,_tmpIsAddRegistersOnDateRequired)
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed in finally so it is released even if a column read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Reports the type converters this DAO needs; none are listed because every column is read and
   * written inline as text or a 0/1 integer.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
