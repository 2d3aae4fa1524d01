/*
 * Declares Room access to PlantDb rows: a replacing bulk insert, and suspend reads by raw query or
 * id.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.PlantDb

@Dao
interface PlantDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<PlantDb>)

    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<PlantDb>

    /**
     * Non-null return: the generated code throws when no row matches.
     */
    @Query("SELECT * FROM plant WHERE id = :id")
    suspend fun getById(id: String): PlantDb
}
