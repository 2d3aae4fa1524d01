/*
 * Declares system settings storage: a list insert that overwrites clashing rows and a lookup
 * returning one row, or null when the table is empty.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.union_sync_impl.entity.InventorySystemSettingsDb

@Dao
public interface InventorySystemSettingsDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public suspend fun insertAll(inventorySystemSettings: List<InventorySystemSettingsDb>)

  @Query("SELECT * FROM inventory_system_settings LIMIT 1")
  public suspend fun getInventorySystemSettings(): InventorySystemSettingsDb?
}
