/*
 * Declares Room access to the quick_task table. It has whole-row inserts that replace on id
 * conflict and a lookup by id. Targeted UPDATE statements each change one workflow step's columns
 * and stamp updateDate and userUpdated. Raw reads take queries built by sqlQuickTaskQuery. Each
 * UPDATE returns the number of rows it changed, so 0 means no task has taskId.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.QuickTaskDb

/**
 * Quick tasks (repair and service requests).
 */
@Dao
interface QuickTasksDao {
    /**
     * REPLACE removes and rewrites a row whose id already exists, so the incoming object
     * overwrites every column.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(quickTasks: List<QuickTaskDb>)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(task: QuickTaskDb)
    @Query("SELECT * FROM quick_task WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): QuickTaskDb
    @Query("""
        UPDATE quick_task
        SET executorId = :employeeId,
            structuralUnitId = :structuralUnitId,
            organizationId = :organizationId,
            priorityId = :priorityId,
            statusId = :statusId,
            updateDate = :dateUpdate,
            userUpdated = :userUpdated
        WHERE id = :taskId
        """)
    /**
     * Changes executor, unit, organization, priority and status together in one statement.
     */
    suspend fun assignExecutor(taskId: String, employeeId: String, structuralUnitId: String?, organizationId: String?, priorityId: String, statusId: String, dateUpdate: Long, userUpdated: String?): Int
    @Query("""
        UPDATE quick_task
        SET statusId = :statusId,
            updateDate = :dateUpdate,
            userUpdated = :userUpdated
        WHERE id = :taskId
        """)
    suspend fun updateStatus(taskId: String, statusId: String, dateUpdate: Long, userUpdated: String?): Int
    @Query("""
        UPDATE quick_task
        SET statusId = :statusId,
            reason = :reason,
            updateDate = :dateUpdate,
            userUpdated = :userUpdated
        WHERE id = :taskId
        """)
    /**
     * Stores the rejection reason along with the new status; resetRejection sets it back to NULL.
     */
    suspend fun rejectQuickTask(taskId: String, statusId: String, reason: String, dateUpdate: Long, userUpdated: String?): Int
    @Query("""
        UPDATE quick_task
        SET statusId = :statusId,
            reason = NULL,
            updateDate = :dateUpdate,
            userUpdated = :userUpdated
        WHERE id = :taskId
        """)
    suspend fun resetRejection(taskId: String, statusId: String, dateUpdate: Long, userUpdated: String?): Int
    @Query("""
        UPDATE quick_task
        SET statusId = :statusId,
            completionComment = :completionComment,
            executionDate = :executionDate,
            updateDate = :dateUpdate,
            userUpdated = :userUpdated
        WHERE id = :taskId
        """)
    /**
     * Records the completion text and executionDate; resetCompletion sets both back to NULL.
     */
    suspend fun completeWithoutRoutineTask(taskId: String, statusId: String, completionComment: String, executionDate: Long, dateUpdate: Long, userUpdated: String?): Int
    @Query("""
        UPDATE quick_task
        SET statusId = :statusId,
            completionComment = NULL,
            executionDate = NULL,
            updateDate = :dateUpdate,
            userUpdated = :userUpdated
        WHERE id = :taskId
        """)
    suspend fun resetCompletion(taskId: String, statusId: String, dateUpdate: Long, userUpdated: String?): Int
    /**
     * Expects a row query, such as sqlQuickTaskQuery with isFilterCount false, whose columns map
     * onto QuickTaskDb.
     */
    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<QuickTaskDb>
    /**
     * Expects the count in the first column, as sqlQuickTaskQuery builds it with isFilterCount
     * true.
     */
    @RawQuery
    suspend fun getFilterCount(query: SupportSQLiteQuery): Long
}
