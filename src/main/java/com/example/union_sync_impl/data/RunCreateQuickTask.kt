package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.CreateOrUpdateQuickTaskSyncEntity
import com.example.union_sync_api.entity.QuickTaskSyncEntity
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toQuickTaskSyncEntity
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun QuickTasksSyncApiImpl.runCreateQuickTask(
    isOnlineMode: Boolean, photoPath: String?, task: CreateOrUpdateQuickTaskSyncEntity,
): QuickTaskSyncEntity = when (isOnlineMode) {
    true -> {
        // hasPhoto and the multipart part both follow validatedPhoto's result, not photoPath.
        val validatedPhoto = photoPath?.let { validatedPhoto(it) }
        val payload        = task.copy(hasPhoto = validatedPhoto != null).toDto()
        quickTasksControllerApi.postCreateQuickTask(
            true,
            quickTaskJsonAdapter.toJson(payload).toRequestBody(QuickTasksSyncApiImpl.JSON_MEDIA_TYPE),
            validatedPhoto?.let { toMultipartPart(it) },
        ).value.toQuickTaskSyncEntity()
    }
    false -> {
        // Offline, the photo is never stored, so hasPhoto is forced to false even when photoPath
        // is given.
        val stored = task.copy(hasPhoto = false)
        quickTasksDao.insert(stored.toDb())
        getQuickTask(id = stored.id, isOnlineMode = false)
    }
}
