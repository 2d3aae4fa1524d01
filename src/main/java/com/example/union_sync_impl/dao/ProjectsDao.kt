/*
 * Data access for the projects table: a bulk insert that replaces conflicting rows, a lookup by
 * id, and a raw query for filtered lists.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.ProjectDb

@Dao
interface ProjectsDao {
    /**
     * Insert multiple project items, replace if exists
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(measurementUnits: List<ProjectDb>)

    /**
     * Returns null when no project has this id.
     */
    @Query("SELECT * FROM projects WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): ProjectDb?

    @RawQuery
    fun getAll(query: SupportSQLiteQuery): List<ProjectDb>
}
