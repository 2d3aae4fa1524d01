package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.QuickTaskDb

/**
 * Quick tasks (repair and service requests).
 */
@Dao
interface QuickTasksDao {
    suspend fun insertAll(quickTasks: List<QuickTaskDb>)
    suspend fun insert(task: QuickTaskDb)
    suspend fun getById(id: String): QuickTaskDb
    suspend fun assignExecutor(taskId: String, employeeId: String, structuralUnitId: String?, organizationId: String?, priorityId: String, statusId: String, dateUpdate: Long, userUpdated: String?): Int
    suspend fun updateStatus(taskId: String, statusId: String, dateUpdate: Long, userUpdated: String?): Int
    suspend fun rejectQuickTask(taskId: String, statusId: String, reason: String, dateUpdate: Long, userUpdated: String?): Int
    suspend fun resetRejection(taskId: String, statusId: String, dateUpdate: Long, userUpdated: String?): Int
    suspend fun completeWithoutRoutineTask(taskId: String, statusId: String, completionComment: String, executionDate: Long, dateUpdate: Long, userUpdated: String?): Int
    suspend fun resetCompletion(taskId: String, statusId: String, dateUpdate: Long, userUpdated: String?): Int
    suspend fun getAll(query: SupportSQLiteQuery): List<QuickTaskDb>
    suspend fun getFilterCount(query: SupportSQLiteQuery): Long
}
