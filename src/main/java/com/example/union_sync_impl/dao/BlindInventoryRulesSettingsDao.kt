/*
 * Saves rule settings, replacing rows that conflict, and reads back a single settings row.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.example.union_sync_impl.entity.BlindInventoryRulesSettingsDb

@Dao
interface BlindInventoryRulesSettingsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(rules: List<BlindInventoryRulesSettingsDb>)

    /**
     * Picks the row with the highest rowid, or returns null when the table is empty.
     */
    @Query("SELECT * FROM blind_inventory_rules_settings ORDER BY rowid DESC LIMIT 1")
    suspend fun getBlindInventoryRulesSettings(): BlindInventoryRulesSettingsDb?
}
