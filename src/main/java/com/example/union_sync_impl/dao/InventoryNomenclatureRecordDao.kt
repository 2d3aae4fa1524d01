/*
 * Declares the Room access points for inventory nomenclature records: a bulk insert, raw queries
 * that return full records or a count, and a delete by inventory ids. Room builds the
 * implementation from these annotations.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.FullInventoryNomenclatureRecordDb
import com.example.union_sync_impl.entity.InventoryNomenclatureRecordDb

@Dao
interface InventoryNomenclatureRecordDao {

    /**
     * A row whose key already exists is replaced, so inserting the same records again overwrites
     * them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(actionRecords: List<InventoryNomenclatureRecordDb>)

    @Transaction
    @RawQuery
    fun getAll(query: SupportSQLiteQuery): List<FullInventoryNomenclatureRecordDb>

    @Transaction
    @RawQuery
    fun getCount(query: SupportSQLiteQuery): Long

    @Query("DELETE FROM inventory_nomenclature_record WHERE inventoryId IN (:inventoryIds)")
    fun clearByInventoryIds(inventoryIds: List<String>)
}
