/*
 * Declares Room access to the employees table: a bulk insert that replaces conflicting rows, a
 * single lookup by id, and caller-built raw queries for listing and counting.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.EmployeeDb
import com.example.union_sync_impl.entity.FullEmployeeDb

@Dao
interface EmployeeDao {
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertAll(employees: List<EmployeeDb>)

    /**
     * Returns null when no employee row has this id.
     */
    @Query("SELECT * FROM employees WHERE id = :id LIMIT 1")
    suspend fun getFullById(id: String): FullEmployeeDb?

    @RawQuery
    fun getAll(query: SupportSQLiteQuery): List<EmployeeDb>

    @RawQuery
    fun getCount(query: SupportSQLiteQuery): Long
}
