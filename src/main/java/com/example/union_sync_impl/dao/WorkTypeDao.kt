/*
 * Room data access contract for workType rows: bulk insert that replaces clashing rows, paged
 * reads keeping rows whose cancel is 0 or NULL, and an id lookup returning null when absent.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.union_sync_impl.entity.WorkTypeDb

@Dao
interface WorkTypeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(workTypes: List<WorkTypeDb>)

    @Query("SELECT * FROM workType WHERE cancel IS NOT 1 LIMIT :limit OFFSET :offset")
    suspend fun getAll(
        limit: Long,
        offset: Long
    ): List<WorkTypeDb>

    @Query("SELECT * FROM workType WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): WorkTypeDb?
}
