/*
 * Declares the data access for label_type rows: a lookup by id, a list read driven by a raw query
 * the caller builds, and a bulk insert where an existing id is replaced.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.LabelTypeDb

@Dao
interface LabelTypeDao {
    @Query(value = "SELECT * FROM label_type WHERE id = :id")
    suspend fun getById(id: String): LabelTypeDb

    @RawQuery
    suspend fun getLabelTypes(query: SupportSQLiteQuery): List<LabelTypeDb>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(labelTypes: List<LabelTypeDb>)
}
