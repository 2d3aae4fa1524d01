/*
 * Suspending contract for quick tasks: a sorted and filtered listing with text query and paging,
 * single-task lookup, creation and update, actions that assign, start, complete, reject, reset and
 * close a task, and listing, saving and reading images per QuickTaskImageTypeSync category. Every
 * method takes an isOnlineMode flag, and each action method takes a task id and a userUpdated
 * value and returns a QuickTaskSyncEntity.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.CreateOrUpdateQuickTaskSyncEntity
import com.example.union_sync_api.entity.QuickTaskSyncEntity
import com.example.union_sync_api.entity.QuickTasksPageSyncEntity
import kotlinx.coroutines.flow.Flow

interface QuickTasksSyncApi {

    /**
     * Unlike the other methods, this returns a Flow of page entities rather than a single value,
     * so callers collect it to get results.
     */
    suspend fun getQuickTasks(
        isOnlineMode: Boolean,
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        sorting: QuickTaskSortingSync,
        filters: QuickTaskFiltersSync
    ): Flow<QuickTasksPageSyncEntity>

    suspend fun getQuickTask(
        id: String,
        isOnlineMode: Boolean
    ): QuickTaskSyncEntity

    /**
     * photoPath defaults to null, so callers may leave it out.
     */
    suspend fun createQuickTask(
        isOnlineMode: Boolean,
        task: CreateOrUpdateQuickTaskSyncEntity,
        photoPath: String? = null
    ): QuickTaskSyncEntity

    suspend fun updateQuickTask(
        isOnlineMode: Boolean,
        task: CreateOrUpdateQuickTaskSyncEntity
    ): QuickTaskSyncEntity

    suspend fun assignExecutor(
        isOnlineMode: Boolean,
        taskId: String,
        employeeId: String,
        priorityId: String,
        userUpdated: String
    ): QuickTaskSyncEntity

    suspend fun startQuickTask(
        isOnlineMode: Boolean,
        taskId: String,
        userUpdated: String
    ): QuickTaskSyncEntity

    suspend fun completeWithoutRoutineTask(
        isOnlineMode: Boolean,
        taskId: String,
        comment: String,
        userUpdated: String
    ): QuickTaskSyncEntity

    suspend fun rejectQuickTask(
        isOnlineMode: Boolean,
        taskId: String,
        reason: String,
        userUpdated: String
    ): QuickTaskSyncEntity

    suspend fun resetRejection(
        isOnlineMode: Boolean,
        taskId: String,
        userUpdated: String
    ): QuickTaskSyncEntity

    suspend fun resetCompletion(
        isOnlineMode: Boolean,
        taskId: String,
        userUpdated: String
    ): QuickTaskSyncEntity

    suspend fun closeQuickTask(
        isOnlineMode: Boolean,
        taskId: String,
        userUpdated: String
    ): QuickTaskSyncEntity

    suspend fun getImageNames(
        isOnlineMode: Boolean,
        objectId: String,
        imageType: QuickTaskImageTypeSync
    ): List<String>

    /**
     * Takes a file path and returns nothing, while getImageFile hands back the content as bytes.
     */
    suspend fun saveImageFile(
        isOnlineMode: Boolean,
        objectId: String,
        imageType: QuickTaskImageTypeSync,
        filePath: String
    )

    suspend fun getImageFile(
        isOnlineMode: Boolean,
        objectId: String,
        filename: String,
        imageType: QuickTaskImageTypeSync
    ): ByteArray
}
