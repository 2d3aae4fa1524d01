package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.QuickTaskSyncEntity
import org.openapitools.client.models.CompleteQuickTaskRequest

internal suspend fun QuickTasksSyncApiImpl.runCompleteWithoutRoutineTask(
    isOnlineMode: Boolean, taskId: String, comment: String, userUpdated: String,
): QuickTaskSyncEntity = when (isOnlineMode) {
    true  -> quickTasksControllerApi.completeWithoutRoutineTask(
        id = taskId, request = CompleteQuickTaskRequest(completeComment = comment),
    )
    false -> {
        // One timestamp fills both completedAt and updatedAt, so offline the two are always equal.
        val now = System.currentTimeMillis()
        val updated = quickTasksDao.completeWithoutRoutineTask(
            id              = taskId, status = "COMPLETED",
            completeComment = comment, completedAt = now, updatedAt = now, userUpdated = userUpdated,
        )
        // Zero updated rows means the task isn't stored locally, so this throws before the
        // re-read.
        check(updated > 0) { "Quick task $taskId is not available offline" }
    }
}.let { getQuickTask(id = taskId, isOnlineMode = isOnlineMode) }
