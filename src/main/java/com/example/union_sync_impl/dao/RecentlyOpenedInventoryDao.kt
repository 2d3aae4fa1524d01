/*
 * Keeps a list of opened inventories. insert records an opening, and the reads return the rows
 * newest first or their count. deleteLongOpenedInventory trims the oldest entry.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.union_sync_impl.entity.RecentlyOpenedInventoryDb

/**
 * The last inventories the user opened, newest first.
 */
@Dao
interface RecentlyOpenedInventoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(recentlyOpenedInventoryDb: RecentlyOpenedInventoryDb)

    @Query("SELECT * FROM recently_opened_inventories ORDER BY lastOpeningDate DESC")
    suspend fun getRecentlyOpenedInventories(): List<RecentlyOpenedInventoryDb>

    @Query("SELECT COUNT(*) FROM recently_opened_inventories")
    suspend fun getRecentlyOpenedInventoriesCount(): Int

    /**
     * Deletes every row sharing the oldest row's inventoryId; on an empty table the subquery is
     * NULL and nothing is deleted.
     */
    @Query("DELETE FROM recently_opened_inventories WHERE inventoryId = (SELECT inventoryId FROM recently_opened_inventories ORDER BY lastOpeningDate ASC LIMIT 1)")
    suspend fun deleteLongOpenedInventory()
}
