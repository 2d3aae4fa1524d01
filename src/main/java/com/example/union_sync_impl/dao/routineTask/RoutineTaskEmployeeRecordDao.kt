/*
 * Declares Room access to routine-task employee records: a bulk insert, and a raw-query read
 * returning FullRoutineTaskEmployeeRecordDb that runs inside one transaction.
 */
package com.example.union_sync_impl.dao.routineTask

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.routineTask.FullRoutineTaskEmployeeRecordDb
import com.example.union_sync_impl.entity.routineTask.RoutineTaskEmployeeRecordDb

@Dao
interface RoutineTaskEmployeeRecordDao {
    /**
     * With no conflict strategy given, a row that clashes on a key aborts the insert.
     */
    @Insert
    suspend fun insertAll(employees: List<RoutineTaskEmployeeRecordDb>)

    @Transaction
    @RawQuery
    suspend fun getAllByRoutineTaskId(
        query: SupportSQLiteQuery
    ): List<FullRoutineTaskEmployeeRecordDb>
}
