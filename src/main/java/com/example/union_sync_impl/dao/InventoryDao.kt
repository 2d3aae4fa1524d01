/*
 * Declares inventory storage: replacing inserts, reads and counts whose SQL the caller builds, a
 * lookup by id, and an update that sets the viewed flag with who changed it and when.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.InventoryDb

@Dao
interface InventoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(inventoryDb: InventoryDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(inventories: List<InventoryDb>)

    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<InventoryDb>

    @RawQuery
    suspend fun getAllSimpled(query: SupportSQLiteQuery): List<InventoryDb>

    /**
     * The query's first column must hold the number, as with SELECT COUNT(*).
     */
    @RawQuery
    suspend fun getCount(query: SupportSQLiteQuery): Long

    /**
     * Null when no row has that id.
     */
    @Query("SELECT * FROM inventories WHERE id = :id")
    suspend fun getInventoryById(id: String): InventoryDb?

    @Query("UPDATE inventories SET viewed = :viewed, userUpdated = :userUpdated, updateDate = :updateDate WHERE id = :id")
    suspend fun markAsViewed(id: String, viewed: Boolean, userUpdated: String, updateDate: Long)
}
