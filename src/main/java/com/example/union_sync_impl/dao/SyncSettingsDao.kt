/*
 * Declares Room access to sync_settings, where an insert replaces a row with the same key and the
 * read returns one row or null.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.union_sync_impl.entity.SyncSettingsDb

@Dao
interface SyncSettingsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(syncSettingsDb: SyncSettingsDb)

    @Query("SELECT * FROM sync_settings LIMIT 1")
    suspend fun getSyncSettings(): SyncSettingsDb?
}
