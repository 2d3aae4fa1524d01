/*
 * Bulk-saves transit statuses: rows are inserted, or updated when their key already exists.
 */
package com.example.union_sync_impl.dao.transit

import androidx.room.Dao
import androidx.room.Upsert
import com.example.union_sync_impl.entity.transit.TransitStatusDb

@Dao
interface TransitStatusDao {
    @Upsert
    suspend fun insertAll(statuses: List<TransitStatusDb>)
}
