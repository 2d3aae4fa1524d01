/*
 * Bulk-saves transit types: rows are inserted, or updated when their key already exists.
 */
package com.example.union_sync_impl.dao.transit

import androidx.room.Dao
import androidx.room.Upsert
import com.example.union_sync_impl.entity.transit.TransitTypeDb

@Dao
interface TransitTypeDao {
    @Upsert
    suspend fun insertAll(types: List<TransitTypeDb>)
}
