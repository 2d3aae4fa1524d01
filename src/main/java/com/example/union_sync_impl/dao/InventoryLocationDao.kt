/*
 * Writes inventory locations with replace-on-conflict and reads the ones of an inventory that are
 * not cancelled, or any set chosen by raw SQL. It also counts through raw SQL and deletes every
 * row belonging to the listed inventories.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.InventoryLocationDb

/**
 * The locations an inventory covers.
 */
@Dao
interface InventoryLocationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(inventoryLocations: List<InventoryLocationDb>)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(inventoryLocation: InventoryLocationDb)
    /**
     * A replacing insert, the same as insertAll: rows with an existing key are overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateLocationByDeleted(inventoryLocations: List<InventoryLocationDb>)
    /**
     * Rows whose cancel is NULL do not match, unlike the cancel IS NOT 1 filters used by the other
     * tables.
     */
    @Query("SELECT * FROM inventory_location WHERE inventoryId = :inventoryId AND cancel = \"0\"")
    suspend fun getAll(inventoryId: String): List<InventoryLocationDb>
    /**
     * Removes every row whose inventoryId appears in the list.
     */
    @Query("DELETE FROM inventory_location WHERE inventoryId IN (:inventoryIds)")
    suspend fun clear(inventoryIds: List<String>?)
    @RawQuery
    suspend fun getAll(query: SimpleSQLiteQuery): List<InventoryLocationDb>
    /**
     * The query's first column must hold the number.
     */
    @RawQuery
    suspend fun getFilterCount(query: SupportSQLiteQuery): Long
}
