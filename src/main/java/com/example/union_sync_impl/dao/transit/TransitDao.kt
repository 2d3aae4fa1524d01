/*
 * Declares the Room operations on transit rows: writes, status and destination updates, lookups by
 * id, paged reads for sync and deletes. The raw-query methods run SQL built elsewhere, such as by
 * sqlTransitQuery, and return whatever filters, order and paging that SQL carries.
 */
package com.example.union_sync_impl.dao.transit

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.FullTransit
import com.example.union_sync_impl.entity.transit.TransitDb
import com.example.union_sync_impl.entity.transit.TransitTypeDb
import com.example.union_sync_impl.entity.transit.UpdateTransitDestination
import kotlinx.coroutines.flow.Flow

@Dao
interface TransitDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(transitDb: TransitDb)

    @Update
    suspend fun update(transitDb: TransitDb)

    /**
     * The one transitStatus argument is written to both the transitStatus and transitStatusId
     * columns.
     */
    @Query(
        "UPDATE transit " +
                "SET transitStatus = :transitStatus, updateDate = :updateDate, transitStatusId = :transitStatus " +
                "WHERE id = :id"
    )
    suspend fun updateTransitStatusToForExecution(
        id: String,
        transitStatus: String,
        updateDate: Long
    )

    /**
     * Room maps UpdateTransitDestination's fields to transit columns by name and finds the row by
     * its primary key.
     */
    @Update(entity = TransitDb::class)
    suspend fun updateDestination(updateTransitDestination: UpdateTransitDestination)

    @Query("SELECT * FROM transit WHERE id = :id")
    suspend fun getTransitById(id: String): FullTransit?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(transits: List<TransitDb>)

    /**
     * Rows changed at or after lastSyncTime, newest insertDate first; limit 50 with offset 100
     * gives the third page of 50.
     */
    @Query(
        "SELECT *" +
                " FROM transit" +
                " WHERE updateDate >= :lastSyncTime" +
                " ORDER BY insertDate DESC" +
                " LIMIT :limit OFFSET :offset"
    )
    suspend fun getTransitByLastSyncTime(lastSyncTime: Long, limit: Long, offset: Long): List<TransitDb>

    @Query("SELECT id FROM transit")
    suspend fun getTransitIdsByStatus(): List<String>

    @Query("DELETE FROM transit WHERE id IN(:documentIds)")
    suspend fun clearByIds(documentIds: List<String>)

    @Query("SELECT * FROM transit_status")
    suspend fun getTransitStatuses(): List<TransitTypeDb>

    @Query("SELECT * FROM transit_type")
    suspend fun getTransitTypes(): List<TransitTypeDb>

    /**
     * The Flow emits a new list whenever the transit table changes.
     */
    @Transaction
    @RawQuery(observedEntities = [TransitDb::class])
    fun getAll(query: SupportSQLiteQuery): Flow<List<FullTransit>>

    @Transaction
    @RawQuery(observedEntities = [TransitDb::class])
    fun getAllTransits(query: SupportSQLiteQuery): List<FullTransit>

    /**
     * The query must yield one number, as sqlTransitQuery does with isFilterCount = true.
     */
    @RawQuery(observedEntities = [TransitDb::class])
    fun getCount(query: SupportSQLiteQuery): Long

    @Query("DELETE FROM transit")
    suspend fun clearAll()

}
