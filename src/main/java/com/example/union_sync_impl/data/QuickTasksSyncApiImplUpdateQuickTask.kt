package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.CreateOrUpdateQuickTaskSyncEntity
import com.example.union_sync_api.entity.QuickTaskSyncEntity
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toQuickTaskSyncEntity

internal suspend fun QuickTasksSyncApiImpl.updateQuickTaskBody(
    isOnlineMode: Boolean,
    task: CreateOrUpdateQuickTaskSyncEntity,
): QuickTaskSyncEntity? {
    // Online returns the server's response directly; offline writes the task locally, then rereads
    // it so the stored form is returned.
    return if (isOnlineMode) {
        val response = quickTasksControllerApi.putQuickTask(task.id, task.toDto()).value
        response.toQuickTaskSyncEntity()
    } else {
        quickTasksDao.insert(task.toDb())
        getQuickTask(task.id, isOnlineMode)
    }
}
