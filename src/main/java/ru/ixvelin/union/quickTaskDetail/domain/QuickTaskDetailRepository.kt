/*
 * Declares suspend operations for the quick task detail screen. Task actions are keyed by taskId,
 * and each returns the resulting QuickTaskDomain. Every action keyed by taskId also records
 * userUpdated. Image calls are keyed by an objectId plus a QuickTaskImageType, and isOnlineMode
 * reports which mode the implementation is in.
 */
package ru.ixvelin.union.quickTaskDetail.domain

import ru.ixvelin.union.quickTasks.domain.QuickTaskDomain

interface QuickTaskDetailRepository {

    suspend fun resetRejection(
        taskId: String,
        userUpdated: String
    ): QuickTaskDomain

    suspend fun resetCompletion(
        taskId: String,
        userUpdated: String,
    ): QuickTaskDomain

    suspend fun rejectQuickTask(
        taskId: String,
        reason: String,
        userUpdated: String
    ): QuickTaskDomain

    suspend fun startQuickTask(
        taskId: String,
        userUpdated: String
    ): QuickTaskDomain

    suspend fun assignExecutor(
        taskId: String,
        employeeId: String,
        priorityId: String,
        userUpdated: String
    ): QuickTaskDomain

    suspend fun closeQuickTask(taskId: String, userUpdated: String): QuickTaskDomain

    suspend fun completeWithoutRoutineTask(
        taskId: String,
        comment: String,
        userUpdated: String
    ): QuickTaskDomain

    suspend fun updateQuickTaskDetail(task: QuickTaskDomain): QuickTaskDomain

    suspend fun saveImageFile(objectId: String, imageType: QuickTaskImageType, filePath: String)

    suspend fun getImageFile(
        objectId: String,
        filename: String,
        imageType: QuickTaskImageType
    ): ByteArray

    /**
     * Takes the same objectId and image type pair that getImageFile uses with a filename.
     */
    suspend fun getImageNames(objectId: String, imageType: QuickTaskImageType): List<String>

    suspend fun isOnlineMode(): Boolean
}
