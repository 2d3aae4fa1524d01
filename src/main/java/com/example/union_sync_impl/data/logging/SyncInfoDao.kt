/*
 * Declares database access to the sync_info_types table: replacing inserts of SyncInfoDb rows, and
 * a Flow of all rows ordered newest first by timestamp.
 */
package com.example.union_sync_impl.data.logging

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SyncInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(info: SyncInfoDb)

    @Query("SELECT * FROM sync_info_types ORDER BY timestamp DESC")
    fun getAllInfoTypes(): Flow<List<SyncInfoDb>>
}
