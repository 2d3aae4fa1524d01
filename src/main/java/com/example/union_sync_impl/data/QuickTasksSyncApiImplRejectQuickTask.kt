package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.QuickTaskSyncEntity
import org.openapitools.client.models.RejectQuickTaskRequest

internal suspend fun QuickTasksSyncApiImpl.rejectQuickTaskBody(
    isOnlineMode: Boolean,
    taskId: String,
    reason: String,
    userUpdated: String,
): QuickTaskSyncEntity? {
    if (isOnlineMode) {
        quickTasksControllerApi.rejectQuickTask(taskId, RejectQuickTaskRequest(reason))
    } else {
        val affected = quickTasksDao.rejectQuickTask(
            taskId,
            "REJECTED",
            reason,
            System.currentTimeMillis(),
            userUpdated,
        )
        // A count of zero means no local row matched taskId, so the rejection fails instead of
        // returning a stale or missing task.
        if (affected <= 0) {
            throw IllegalStateException("Quick task $taskId is not available offline")
        }
    }

    return getQuickTask(taskId, isOnlineMode)
}
