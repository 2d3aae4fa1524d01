package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.QuickTaskSyncEntity

internal suspend fun QuickTasksSyncApiImpl.startQuickTaskBody(
    isOnlineMode: Boolean,
    taskId: String,
    userUpdated: String,
): QuickTaskSyncEntity? {
    if (isOnlineMode) {
        quickTasksControllerApi.startQuickTask(taskId)
    } else {
        // Offline, only the local status, timestamp and userUpdated change; zero affected rows
        // throws rather than reporting a start that never happened.
        val affected = quickTasksDao.updateStatus(
            taskId,
            "IN_PROGRESS",
            System.currentTimeMillis(),
            userUpdated,
        )
        if (affected <= 0) {
            throw IllegalStateException("Quick task $taskId is not available offline")
        }
    }

    return getQuickTask(taskId, isOnlineMode)
}
