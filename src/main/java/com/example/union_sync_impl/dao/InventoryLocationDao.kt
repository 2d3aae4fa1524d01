package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.InventoryLocationDb

/**
 * The locations an inventory covers.
 */
@Dao
interface InventoryLocationDao {
    suspend fun insertAll(inventoryLocations: List<InventoryLocationDb>)
    suspend fun insert(inventoryLocation: InventoryLocationDb)
    suspend fun updateLocationByDeleted(inventoryLocations: List<InventoryLocationDb>)
    suspend fun getAll(inventoryId: String): List<InventoryLocationDb>
    suspend fun clear(inventoryIds: List<String>?)
    suspend fun getAll(query: SimpleSQLiteQuery): List<InventoryLocationDb>
    suspend fun getFilterCount(query: SupportSQLiteQuery): Long
}
