package com.example.union_sync_impl.data

import com.example.union_sync_api.data.QuickTaskImageTypeSync
import com.example.union_sync_impl.dao.sqlUnionFile

/**
 * Online, a missing response body gives an empty list; offline, names are the unionFileIds of
 * stored files matching objectId and image type.
 */
private suspend fun getImageNames(
    isOnlineMode: Boolean,
    impl: QuickTasksSyncApiImpl,
    objectId: String,
    imageType: QuickTaskImageTypeSync,
) = if (isOnlineMode)
    impl
        .quickTasksControllerApi
        .getImageNames(objectId, imageType.apiValue)
        .body()
        ?.files
        ?: emptyList()
else
    impl
        .unionFileDao
        .getByEntityId(
            sqlUnionFile(
                objectId = objectId,
                imageTypeApiValue = imageType.apiValue
            )
        )
        .map { it.unionFileId }
