/*
 * Declares read access to controlIndicator rows, by id or by page, and a batch insert that
 * replaces rows on conflict.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.example.union_sync_impl.entity.ControlIndicatorDb

@Dao
interface ControlIndicatorDao {
    /**
     * LIMIT 1 gives at most one row, and null is returned when the id is absent.
     */
    @Query("SELECT * FROM controlIndicator WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): ControlIndicatorDb?

    @Query("SELECT * FROM controlIndicator WHERE cancel != 1 LIMIT :limit OFFSET :offset")
    suspend fun getAll(limit: Long, offset: Long): List<ControlIndicatorDb>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(controlIndicators: List<ControlIndicatorDb>)
}
