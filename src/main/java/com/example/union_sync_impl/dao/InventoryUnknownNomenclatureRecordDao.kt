/*
 * Declares the Room data access interface for the inventory_unknown_nomenclature_record table: two
 * inserts that replace any row with a conflicting key, and two reads whose SQL, filters and
 * pagination come entirely from the caller.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.InventoryUnknownNomenclatureRecordDb

@Dao
interface InventoryUnknownNomenclatureRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(records: List<InventoryUnknownNomenclatureRecordDb>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(record: InventoryUnknownNomenclatureRecordDb)

    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<InventoryUnknownNomenclatureRecordDb>

    /**
     * Unlike getAll this is not suspending, so it blocks the calling thread until the count row is
     * read.
     */
    @RawQuery
    fun getCount(query: SupportSQLiteQuery): Long
}
