/*
 * Room DAO for network_sync: insert replaces any conflicting row, and getNetworkSync returns a
 * single row, or null when the table is empty.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.example.union_sync_impl.entity.NetworkSyncDb

@Dao
interface NetworkSyncDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(networkSyncDb: NetworkSyncDb)

    @Query("SELECT * FROM network_sync")
    suspend fun getNetworkSync(): NetworkSyncDb?
}
