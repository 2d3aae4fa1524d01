/*
 * Room DAO for RFID records of inventory nomenclature: bulk insert, reads through a caller-built
 * raw query, and fetching all rows of one inventory.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.InventoryNomenclatureRecordRfidDb

@Dao
interface InventoryNomenclatureRecordRfidDao {
    
    @Insert
    suspend fun insertAll(items: List<InventoryNomenclatureRecordRfidDb>)
    
    /**
     * Runs any caller-built SELECT, whose rows must map onto InventoryNomenclatureRecordRfidDb.
     */
    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<InventoryNomenclatureRecordRfidDb>

    @Query("SELECT * FROM inventory_nomenclature_record_rfid WHERE inventoryId = :inventoryId")
    suspend fun getById(inventoryId: String): List<InventoryNomenclatureRecordRfidDb>

}
