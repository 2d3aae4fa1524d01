/*
 * Room DAO for routine tasks. Inserts replace rows that have the same primary key. The reads take
 * caller-built raw queries, so which rows they return depends entirely on the SQL passed in.
 */
package com.example.union_sync_impl.dao.routineTask

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.routineTask.RoutineTaskDb

@Dao
interface RoutineTaskDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(task: RoutineTaskDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(tasks: List<RoutineTaskDb>)

    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<RoutineTaskDb>

    @RawQuery
    fun getCount(query: SupportSQLiteQuery): Long


    /**
     * A nullable single result: it is null when the query matches no row.
     */
    @RawQuery
    fun getById(query: SupportSQLiteQuery): RoutineTaskDb?
}
