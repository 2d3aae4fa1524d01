package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.ImageType
import com.example.union_sync_api.entity.UnionFileSyncEntity
import com.example.union_sync_impl.dao.sqlUnionFile
import com.example.union_sync_impl.data.mapper.toSyncEntity

internal suspend fun RoutineTaskSyncApiImpl.loadImages(
    isOnlineMode: Boolean,
    objectId: String,
    imageType: ImageType,
    updateDate: Long?
): List<UnionFileSyncEntity>? {
    return if (!isOnlineMode) {
        val query = sqlUnionFile(
            objectId = objectId,
            fileType = imageType.type,
            from = updateDate
        )
        unionFileDao.getByEntityId(query).map { it.toSyncEntity() }
    } else {
        // body() is null for an unsuccessful response, which makes the result null.
        val response = routineTasksControllerApi.getImageNames(objectId, imageType.type).body()
        response?.files?.map {
            // The server sends only names, so each entity carries just the type, owner id and
            // path.
            UnionFileSyncEntity(
                fileType = imageType,
                linkedObjectId = objectId,
                unionFullPath = it,
            )
        }
    }
}
