package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.QuickTaskSyncEntity

/**
 * Both branches' results are discarded, and the task is re-read in the same mode. Offline, zero
 * updated rows throws.
 */
internal suspend fun QuickTasksSyncApiImpl.runCloseQuickTask(
    isOnlineMode: Boolean, taskId: String, userUpdated: String,
): QuickTaskSyncEntity = when (isOnlineMode) {
    true  -> quickTasksControllerApi.closeQuickTask(id = taskId)
    false -> {
        val updated = quickTasksDao.updateStatus(
            id          = taskId, status = "CLOSED",
            updatedAt   = System.currentTimeMillis(), userUpdated = userUpdated,
        )
        check(updated > 0) { "Quick task $taskId is not available offline" }
    }
}.let { getQuickTask(id = taskId, isOnlineMode = isOnlineMode) }
