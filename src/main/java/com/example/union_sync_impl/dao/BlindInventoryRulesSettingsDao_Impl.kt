/*
 * Stores and reads the blind-inventory rule settings in the blind_inventory_rules_settings table
 * through Room. The constructor builds one insert adapter that turns each entity into an INSERT OR
 * REPLACE row, writing the two nullable flags as 1, 0 or NULL. insertAll runs that adapter inside
 * a write transaction. getBlindInventoryRulesSettings reads one row back, maps 1/0/NULL to
 * true/false/null, and returns null when the table is empty.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.example.union_sync_impl.entity.BlindInventoryRulesSettingsDb

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class BlindInventoryRulesSettingsDao_Impl(
  __db: RoomDatabase,
) : BlindInventoryRulesSettingsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfBlindInventoryRulesSettingsDb:
      EntityInsertAdapter<BlindInventoryRulesSettingsDb>
  init {
    this.__db = __db
    this.__insertAdapterOfBlindInventoryRulesSettingsDb = object :
        EntityInsertAdapter<BlindInventoryRulesSettingsDb>() {
      // A row that clashes with a unique constraint replaces the stored row instead of raising an
      // error.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `blind_inventory_rules_settings` (`id`,`forbidStartInventoryBeforePlannedStartDate`,`forbidWorkWithInventoryAfterPlannedEndDate`) VALUES (?,?,?)"

      // Placeholders are 1-based and follow the column order in createQuery. A null flag is bound
      // as SQL NULL rather than 0, so an unset flag stays distinct from false: true -> 1, false ->
      // 0, null -> NULL.
      protected override fun bind(statement: SQLiteStatement, entity: BlindInventoryRulesSettingsDb) {
        statement.bindText(1, entity.id)
        val _tmp: Int?
        _tmp = entity.forbidStartInventoryBeforePlannedStartDate?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp.toLong())
        }
        val _tmp_1: Int?
        _tmp_1 = entity.forbidWorkWithInventoryAfterPlannedEndDate?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp_1.toLong())
        }
      }
    }
  }

  /**
   * Runs in write mode inside a transaction, so a failure partway leaves none of the batch
   * written. An empty list writes nothing.
   */
  public override suspend fun insertAll(rules: List<BlindInventoryRulesSettingsDb>): Unit =
      performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfBlindInventoryRulesSettingsDb.insert(_connection, rules)
  }

  public override suspend fun getBlindInventoryRulesSettings(): BlindInventoryRulesSettingsDb? {
    // The settings are read as a single row. With several rows the most recently inserted one
    // (highest rowid) comes back.
    val _sql: String = "SELECT * FROM blind_inventory_rules_settings ORDER BY rowid DESC LIMIT 1"
    // Read-only and without a transaction, since only one SELECT runs.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Throws if the result lacks any of the three columns, rather than mapping a partial row.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfForbidStartInventoryBeforePlannedStartDate: Int =
            getColumnIndexOrThrow(_stmt, "forbidStartInventoryBeforePlannedStartDate")
        val _columnIndexOfForbidWorkWithInventoryAfterPlannedEndDate: Int =
            getColumnIndexOrThrow(_stmt, "forbidWorkWithInventoryAfterPlannedEndDate")
        val _result: BlindInventoryRulesSettingsDb?
        if (_stmt.step()) {
          val _tmpId: String
          // id is read as non-null text, unlike the two flags, which are checked for NULL first.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpForbidStartInventoryBeforePlannedStartDate: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfForbidStartInventoryBeforePlannedStartDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfForbidStartInventoryBeforePlannedStartDate).toInt()
          }
          // Any non-zero stored value reads as true, so 2 -> true, 0 -> false and NULL -> null.
          _tmpForbidStartInventoryBeforePlannedStartDate = _tmp?.let { it != 0 }
          val _tmpForbidWorkWithInventoryAfterPlannedEndDate: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfForbidWorkWithInventoryAfterPlannedEndDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 =
                _stmt.getLong(_columnIndexOfForbidWorkWithInventoryAfterPlannedEndDate).toInt()
          }
          _tmpForbidWorkWithInventoryAfterPlannedEndDate = _tmp_1?.let { it != 0 }
          _result =
              BlindInventoryRulesSettingsDb(_tmpId,_tmpForbidStartInventoryBeforePlannedStartDate,_tmpForbidWorkWithInventoryAfterPlannedEndDate)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or mapping throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns no converters because every column maps directly to text or integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
