/*
 * Room DAO for routine task checklist points. Inserts replace any row that has the same primary
 * key. Every read takes a prebuilt raw query, so what the SQL filters on is decided entirely by
 * the caller.
 */
package com.example.union_sync_impl.dao.routineTask

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.routineTask.RoutineTaskChecklistPointDb

@Dao
interface RoutineTaskChecklistPointDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(task: RoutineTaskChecklistPointDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<RoutineTaskChecklistPointDb>)

    @RawQuery
    suspend fun getCheckList(query: SupportSQLiteQuery): RoutineTaskChecklistPointDb?

    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<RoutineTaskChecklistPointDb>


    /**
     * Unlike the other reads, this one does not suspend, so it runs on the caller's thread.
     */
    @RawQuery
    fun getCount(query: SupportSQLiteQuery): Long
}
