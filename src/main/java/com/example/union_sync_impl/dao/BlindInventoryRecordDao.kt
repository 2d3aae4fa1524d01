/*
 * Declares Room data access for blind_inventory_record: raw-query reads and counts, a single
 * insert, a bulk insert that replaces clashing rows, and a lookup by id that returns null when no
 * row matches.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.BlindInventoryRecordDb

@Dao
interface BlindInventoryRecordDao {

    @RawQuery(observedEntities = [BlindInventoryRecordDb::class])
    suspend fun getAll(query: SupportSQLiteQuery): List<BlindInventoryRecordDb>

    @RawQuery
    suspend fun getFilterCount(query: SupportSQLiteQuery): Long

    /**
     * Uses Room's default ABORT strategy, so a clashing row makes this call throw rather than
     * overwrite.
     */
    @Insert
    suspend fun insert(record: BlindInventoryRecordDb)


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(objects: List<BlindInventoryRecordDb>)

    @Query("SELECT * FROM blind_inventory_record WHERE id = :id")
    suspend fun getById(id: String): BlindInventoryRecordDb?

}
