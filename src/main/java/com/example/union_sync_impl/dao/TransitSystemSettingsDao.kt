/*
 * Room DAO that bulk-replaces and reads transit system settings rows.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.example.union_sync_impl.entity.TransitSystemSettingsDb

@Dao
interface TransitSystemSettingsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(transitSystemSettings : List<TransitSystemSettingsDb>)

    /**
     * With no LIMIT, the first returned row is mapped, or null when the table is empty.
     */
    @Query("SELECT * FROM transit_system_settings")
    suspend fun getTransitSystemSettings(): TransitSystemSettingsDb?
}
