package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.QuickTaskSyncEntity

internal suspend fun QuickTasksSyncApiImpl.resetCompletionBody(
    isOnlineMode: Boolean,
    taskId: String,
    userUpdated: String,
): QuickTaskSyncEntity? {
    if (isOnlineMode) {
        quickTasksControllerApi.resetCompletion(taskId)
    } else {
        // Offline, the task goes back to CREATED locally; zero affected rows means no row for
        // taskId exists on this device.
        val affected = quickTasksDao.resetCompletion(
            taskId,
            "CREATED",
            System.currentTimeMillis(),
            userUpdated,
        )
        if (affected <= 0) {
            throw IllegalStateException("Quick task $taskId is not available offline")
        }
    }

    return getQuickTask(taskId, isOnlineMode)
}
