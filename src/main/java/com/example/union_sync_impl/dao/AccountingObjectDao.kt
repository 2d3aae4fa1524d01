/*
 * Declares the Room access points for the accounting_objects table: a bulk insert that replaces
 * rows on conflict, raw-query reads that return plain rows, rows widened with the records they
 * point at, or a single count, and targeted updates. Every update method writes an updateDate
 * along with the columns it changes and matches rows by id, so the caller supplies the time of
 * each change.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.AccountingObjectDb
import com.example.union_sync_impl.entity.AccountingObjectUpdate
import com.example.union_sync_impl.entity.FullAccountingObject
import com.example.union_sync_impl.entity.transit.AccountingObjectTransitAccept

@Dao
interface AccountingObjectDao {
    /**
     * With REPLACE, an incoming row whose key already exists takes the place of the stored row
     * instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(accountingObjects: List<AccountingObjectDb>)

    /**
     * The rows of sqlAccountingObjectQuery with the location, employees, balance unit, plant,
     * structural unit and label type they point at.
     */
    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<FullAccountingObject>

    /**
     * Returns the bare rows with no referenced records, so it costs no extra lookups per row.
     */
    @RawQuery
    suspend fun getAllSimpled(query: SupportSQLiteQuery): List<AccountingObjectDb>

    /**
     * Throws when no object has this id.
     */
    @Query("SELECT * FROM accounting_objects WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): FullAccountingObject

    /**
     * The query's first column of its first row is read as the result, so it should be a SELECT
     * COUNT(*) or similar.
     */
    @RawQuery
    suspend fun getCount(query: SupportSQLiteQuery): Long

    /**
     * Only the columns that AccountingObjectUpdate carries are written, each matched to its row by
     * id.
     */
    @Update(entity = AccountingObjectDb::class)
    suspend fun update(updates: List<AccountingObjectUpdate>)

    /**
     * Moves the object to the accepted transit's destination.
     */
    @Update(entity = AccountingObjectDb::class)
    suspend fun update(accept: AccountingObjectTransitAccept)

    /**
     * Marks or unmarks many objects for write-off in one statement and records who changed them.
     */
    @Query("UPDATE accounting_objects SET forWriteOff = :forWriteOff, updateDate = :updateDate, userUpdated = :userUpdated WHERE id IN (:ids)")
    suspend fun updateForWriteOff(ids: List<String>, forWriteOff: Boolean, updateDate: Long, userUpdated: String?)

    /**
     * The barcode, RFID value and factory number are written together, so a null argument clears
     * the stored value.
     */
    @Query("UPDATE accounting_objects SET barcodeValue = :barcodeValue, rfidValue = :rfidValue, factoryNumber = :factoryNumber, marked = :marked, updateDate = :updateDate WHERE id = :id")
    suspend fun updateScanningData(id: String, barcodeValue: String?, rfidValue: String?, factoryNumber: String?, marked: Boolean, updateDate: Long)

    @Query("UPDATE accounting_objects SET comment = :comment, updateDate = :updateDate WHERE id = :id")
    suspend fun updateComment(id: String, comment: String?, updateDate: Long)

    @Query("UPDATE accounting_objects SET requiresRepair = :requiresRepair, updateDate = :updateDate WHERE id = :id")
    suspend fun updateRequiresRepair(id: String, requiresRepair: Boolean, updateDate: Long)
}
