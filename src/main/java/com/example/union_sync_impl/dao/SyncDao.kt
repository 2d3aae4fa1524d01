/*
 * Declares a Room raw-query method that reads the first result column as a nullable Boolean.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface SyncDao {
    @RawQuery
    suspend fun removeDeletedItems(query: SupportSQLiteQuery): Boolean?
}
