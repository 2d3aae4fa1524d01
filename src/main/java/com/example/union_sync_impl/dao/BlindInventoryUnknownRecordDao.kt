/*
 * Declares Room access to blind_inventory_unknown_record rows: replace-on-conflict inserts, plus
 * raw queries whose SQL the caller supplies.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.BlindInventoryUnknownRecordDb

@Dao
interface BlindInventoryUnknownRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(records: List<BlindInventoryUnknownRecordDb>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(record: BlindInventoryUnknownRecordDb)

    /**
     * The query must put the count in its first column. This method is not suspend, so it blocks
     * the calling thread.
     */
    @RawQuery
    fun getCount(query: SupportSQLiteQuery): Long

    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<BlindInventoryUnknownRecordDb>
}
