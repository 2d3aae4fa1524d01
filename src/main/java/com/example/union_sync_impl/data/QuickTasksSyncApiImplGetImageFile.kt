package com.example.union_sync_impl.data

import com.example.union_sync_api.data.QuickTaskImageTypeSync
import java.io.File

/**
 * Offline returns null unless filesDir/images/<filename> is a regular file; online returns the
 * response bytes.
 */
private suspend fun getImageFile(
    isOnlineMode: Boolean,
    impl: QuickTasksSyncApiImpl,
    filename: String,
    objectId: String,
    imageType: QuickTaskImageTypeSync,
) = if (isOnlineMode)
    impl.quickTasksControllerApi.getImageFile(objectId, filename, imageType.apiValue).bytes()
else
    File(impl.context.filesDir, "images/$filename")
        .takeIf { it.isFile }
        ?.readBytes()
