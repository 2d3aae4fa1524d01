/*
 * Stores and loads inventory rules settings rows in the inventory_rules_settings table through a
 * RoomDatabase. insertAll hands the whole list to one insert adapter, whose bind step copies each
 * entity's twelve fields into a prepared INSERT OR REPLACE statement, turning booleans into 1 or 0
 * and nulls into SQL NULL. getInventoryRulesSettings runs SELECT * with LIMIT 1, finds every
 * column index by name, and rebuilds at most one entity by reversing the same mappings. Both
 * methods share only the database handle and go through performSuspending, so callers suspend
 * instead of blocking while SQLite works.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.InventoryRulesSettingsDb
import kotlin.reflect.KClass

/**
 * Implements the DAO against the database passed in; the insert adapter is built once in init and
 * reused by every insertAll call.
 */
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "NAME_SHADOWING", "UNCHECKED_CAST",
    "LocalVariableName", "REDUNDANT_NULLABLE", "RedundantVisibilityModifier")
public class InventoryRulesSettingsDao_Impl(
  __db: RoomDatabase,
) : InventoryRulesSettingsDao {
  /**
   * Database every query runs against; both methods open their connection from it through
   * performSuspending.
   */
  private val __db: RoomDatabase

  /**
   * Holds the insert SQL and the per-entity binding logic, created once so each insert reuses the
   * same statement text.
   */
  private val __insertAdapterOfInventoryRulesSettingsDb:
      EntityInsertAdapter<InventoryRulesSettingsDb>
  init {
    this.__db = __db
    this.__insertAdapterOfInventoryRulesSettingsDb = object :
        EntityInsertAdapter<InventoryRulesSettingsDb>() {
      // When a new row clashes with an existing one on a primary key or unique constraint, SQLite
      // deletes the old row and writes the new one, so syncing the same settings again overwrites
      // instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `inventory_rules_settings` (`id`,`cancel`,`dateInsert`,`dateUpdate`,`catalogItemName`,`code`,`userInserted`,`userUpdated`,`forbidStartInventoryBeforePlannedStartDate`,`forbidWorkWithInventoryAfterPlannedEndDate`,`notDisplayPlannedRemainsQuantityInMobileClient`,`displayUnmarkedAccountingObjectsFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind positions are 1-based and must follow the column order in createQuery exactly; adding
      // or moving a column means shifting every later index by hand.
      protected override fun bind(statement: SQLiteStatement,
          entity: InventoryRulesSettingsDb) {
        statement.bindText(1, entity.id)
        // cancel is non-null, so it is always stored as 1 for true or 0 for false.
        val _tmp: Int = if (entity.cancel) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        // Nullable timestamps bind an explicit NULL, so a missing date stays missing when the row
        // is read back.
        val _tmpDateInsert: Long? = entity.dateInsert
        if (_tmpDateInsert == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpDateInsert)
        }
        val _tmpDateUpdate: Long? = entity.dateUpdate
        if (_tmpDateUpdate == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpDateUpdate)
        }
        val _tmpCatalogItemName: String? = entity.catalogItemName
        if (_tmpCatalogItemName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCatalogItemName)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCode)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpUserInserted)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpUserUpdated)
        }
        // The four nullable flags keep three states: true binds 1, false binds 0 and null binds
        // SQL NULL, so an entity with this flag unset reads back as null rather than false.
        val _tmpForbidStartInventoryBeforePlannedStartDate: Boolean? =
            entity.forbidStartInventoryBeforePlannedStartDate
        val _tmp_1: Int?
        if (_tmpForbidStartInventoryBeforePlannedStartDate == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = if (_tmpForbidStartInventoryBeforePlannedStartDate) 1 else 0
        }
        if (_tmp_1 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp_1.toLong())
        }
        val _tmpForbidWorkWithInventoryAfterPlannedEndDate: Boolean? =
            entity.forbidWorkWithInventoryAfterPlannedEndDate
        val _tmp_2: Int?
        if (_tmpForbidWorkWithInventoryAfterPlannedEndDate == null) {
          _tmp_2 = null
        } else {
          _tmp_2 = if (_tmpForbidWorkWithInventoryAfterPlannedEndDate) 1 else 0
        }
        if (_tmp_2 == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp_2.toLong())
        }
        val _tmpNotDisplayPlannedRemainsQuantityInMobileClient: Boolean? =
            entity.notDisplayPlannedRemainsQuantityInMobileClient
        val _tmp_3: Int?
        if (_tmpNotDisplayPlannedRemainsQuantityInMobileClient == null) {
          _tmp_3 = null
        } else {
          _tmp_3 = if (_tmpNotDisplayPlannedRemainsQuantityInMobileClient) 1 else 0
        }
        if (_tmp_3 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmp_3.toLong())
        }
        val _tmpDisplayUnmarkedAccountingObjectsFlag: Boolean? =
            entity.displayUnmarkedAccountingObjectsFlag
        val _tmp_4: Int?
        if (_tmpDisplayUnmarkedAccountingObjectsFlag == null) {
          _tmp_4 = null
        } else {
          _tmp_4 = if (_tmpDisplayUnmarkedAccountingObjectsFlag) 1 else 0
        }
        if (_tmp_4 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp_4.toLong())
        }
      }
    }
  }

  /**
   * Runs as a writable transaction (read-only false, in-transaction true), so the whole list is
   * written all-or-nothing; an empty list writes nothing.
   */
  public override suspend fun insertAll(rules: List<InventoryRulesSettingsDb>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInventoryRulesSettingsDb.insert(_connection, rules)
  }

  public override suspend fun getInventoryRulesSettings(): InventoryRulesSettingsDb? {
    // There is no ORDER BY, so if the table holds several rows SQLite decides which one comes
    // back; the query suits a table holding a single settings row.
    val _sql: String = "SELECT * FROM inventory_rules_settings LIMIT 1"
    // Opened read-only and outside a transaction, since it only reads one row.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name so reading does not depend on the table's column order; a
        // missing column throws instead of silently reading the wrong value.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _columnIndexOfDateInsert: Int = getColumnIndexOrThrow(_stmt, "dateInsert")
        val _columnIndexOfDateUpdate: Int = getColumnIndexOrThrow(_stmt, "dateUpdate")
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfForbidStartInventoryBeforePlannedStartDate: Int =
            getColumnIndexOrThrow(_stmt, "forbidStartInventoryBeforePlannedStartDate")
        val _columnIndexOfForbidWorkWithInventoryAfterPlannedEndDate: Int =
            getColumnIndexOrThrow(_stmt, "forbidWorkWithInventoryAfterPlannedEndDate")
        val _columnIndexOfNotDisplayPlannedRemainsQuantityInMobileClient: Int =
            getColumnIndexOrThrow(_stmt, "notDisplayPlannedRemainsQuantityInMobileClient")
        val _columnIndexOfDisplayUnmarkedAccountingObjectsFlag: Int =
            getColumnIndexOrThrow(_stmt, "displayUnmarkedAccountingObjectsFlag")
        val _result: InventoryRulesSettingsDb?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCancel: Boolean
          val _tmp: Int
          // Any nonzero stored integer becomes true; for example 1 or 2 read as true and only 0
          // reads as false.
          _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          _tmpCancel = _tmp != 0
          // isNull is checked before getLong because reading a NULL integer column yields 0, which
          // would turn a missing date into a real timestamp of 0.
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
          val _tmpUserInserted: String?
          if (_stmt.isNull(_columnIndexOfUserInserted)) {
            _tmpUserInserted = null
          } else {
            _tmpUserInserted = _stmt.getText(_columnIndexOfUserInserted)
          }
          val _tmpUserUpdated: String?
          if (_stmt.isNull(_columnIndexOfUserUpdated)) {
            _tmpUserUpdated = null
          } else {
            _tmpUserUpdated = _stmt.getText(_columnIndexOfUserUpdated)
          }
          val _tmpForbidStartInventoryBeforePlannedStartDate: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfForbidStartInventoryBeforePlannedStartDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfForbidStartInventoryBeforePlannedStartDate).toInt()
          }
          // let only runs on a non-null value, so a NULL flag stays null instead of being coerced
          // to false; stored 0 gives false and 1 gives true.
          _tmpForbidStartInventoryBeforePlannedStartDate = _tmp_1?.let { it != 0 }
          val _tmpForbidWorkWithInventoryAfterPlannedEndDate: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfForbidWorkWithInventoryAfterPlannedEndDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfForbidWorkWithInventoryAfterPlannedEndDate).toInt()
          }
          _tmpForbidWorkWithInventoryAfterPlannedEndDate = _tmp_2?.let { it != 0 }
          val _tmpNotDisplayPlannedRemainsQuantityInMobileClient: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfNotDisplayPlannedRemainsQuantityInMobileClient)) {
            _tmp_3 = null
          } else {
            _tmp_3 =
                _stmt.getLong(_columnIndexOfNotDisplayPlannedRemainsQuantityInMobileClient).toInt()
          }
          _tmpNotDisplayPlannedRemainsQuantityInMobileClient = _tmp_3?.let { it != 0 }
          val _tmpDisplayUnmarkedAccountingObjectsFlag: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfDisplayUnmarkedAccountingObjectsFlag)) {
            _tmp_4 = null
          } else {
            _tmp_4 =
                _stmt.getLong(_columnIndexOfDisplayUnmarkedAccountingObjectsFlag).toInt()
          }
          _tmpDisplayUnmarkedAccountingObjectsFlag = _tmp_4?.let { it != 0 }
          // Arguments are positional and must line up with the entity constructor's parameter
          // order.
          _result = InventoryRulesSettingsDb(_tmpId,_tmpCancel,_tmpDateInsert,_tmpDateUpdate,_tmpCatalogItemName,_tmpCode,_tmpUserInserted,_tmpUserUpdated,_tmpForbidStartInventoryBeforePlannedStartDate,_tmpForbidWorkWithInventoryAfterPlannedEndDate,_tmpNotDisplayPlannedRemainsQuantityInMobileClient,_tmpDisplayUnmarkedAccountingObjectsFlag)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when reading a column throws.
        _stmt.close()
      }
    }
  }

  /**
   * Reports which type converters this DAO relies on; the list is empty because every column is
   * handled inline as text, integer or 0/1 boolean.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
