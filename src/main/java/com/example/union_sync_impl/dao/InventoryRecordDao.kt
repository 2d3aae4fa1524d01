/*
 * Room DAO for InventoryRecordDb rows: reads run caller-built raw queries, closing marks the
 * records of the given inventories, and inserts overwrite conflicting rows.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.InventoryRecordDb

@Dao
interface InventoryRecordDao {
    @RawQuery
    fun getAll(query: SupportSQLiteQuery): List<InventoryRecordDb>

    /**
     * The raw query must return a single numeric column, such as COUNT(*).
     */
    @RawQuery
    fun getCount(query: SupportSQLiteQuery): Long

    /**
     * Rows are kept and only flagged with isClosed = 1. This method is not suspend, so it must be
     * called off the main thread.
     */
    @Query("UPDATE ${InventoryRecordDb.tableName} SET isClosed = 1 WHERE inventoryId IN(:inventoryIds);")
    fun clearByInventoryIds(inventoryIds: List<String>)

    /**
     * REPLACE removes any row with a conflicting key before inserting the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(actionRecord: InventoryRecordDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(actionRecords: List<InventoryRecordDb>)
}
