/*
 * Declares database access to the sync_events table: inserts that replace any row with the same
 * primary key, and a newest-first stream of all events.
 */
package com.example.union_sync_impl.data.logging

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SyncEventDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: SyncEventDb)

    @Query("SELECT * FROM sync_events ORDER BY timestamp DESC")
    fun getAllEvents(): Flow<List<SyncEventDb>>
}
