package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.QuickTaskSyncEntity

internal suspend fun QuickTasksSyncApiImpl.resetRejectionBody(
    isOnlineMode: Boolean,
    taskId: String,
    userUpdated: String,
): QuickTaskSyncEntity? {
    if (isOnlineMode) {
        quickTasksControllerApi.resetRejection(taskId)
    } else {
        val affected = quickTasksDao.resetRejection(
            taskId,
            "CREATED",
            System.currentTimeMillis(),
            userUpdated,
        )
        if (affected <= 0) {
            throw IllegalStateException("Quick task $taskId is not available offline")
        }
    }

    // The reason is cleared on the returned copy only, so callers see no rejectReason whatever the
    // reread task still holds.
    return getQuickTask(taskId, isOnlineMode)?.copy(rejectReason = null)
}
