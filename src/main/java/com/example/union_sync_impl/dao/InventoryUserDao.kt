/*
 * Declares Room access for the inventoryUser table: replacing inserts, deletes by row id or by
 * owning inventory id, and raw reads whose SQL the caller builds. Both deletes expand the given
 * list into the IN clause, one bound value per element.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.InventoryUserDb

@Dao
interface InventoryUserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(inventoryUsers: List<InventoryUserDb>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(inventoryUser: InventoryUserDb)

    @Query("DELETE FROM inventoryUser WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<String>)

    @Query("DELETE FROM inventoryUser WHERE inventoryId IN (:inventoryIds)")
    suspend fun deleteByInventoryIds(inventoryIds: List<String>)

    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery) : List<InventoryUserDb>

    /**
     * Suspending here, unlike the blocking getCount of the record DAO; the caller's query must
     * place the count in the first column.
     */
    @RawQuery
    suspend fun getCount(query: SupportSQLiteQuery) : Long
}
