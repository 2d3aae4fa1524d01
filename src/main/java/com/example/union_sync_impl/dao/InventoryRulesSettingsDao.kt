/*
 * Room DAO for inventory_rules_settings: insertAll replaces conflicting rows, and the read returns
 * a single settings row, or null when the table is empty.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.example.union_sync_impl.entity.InventoryRulesSettingsDb

@Dao
internal interface InventoryRulesSettingsDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public suspend fun insertAll(rules: List<InventoryRulesSettingsDb>)

  @Query(value = "SELECT * FROM inventory_rules_settings")
  public suspend fun getInventoryRulesSettings(): InventoryRulesSettingsDb?
}
