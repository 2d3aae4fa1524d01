package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.ImageType
import com.example.union_sync_impl.entity.UnionFileDb

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun saveImage(
    isOnlineMode: Boolean,
    file: File,
    impl: RoutineTaskSyncApiImpl,
    objectId: String,
    imageType: ImageType,
) {
    if (isOnlineMode) {
        val part = MultipartBody.Part.createFormData(
            name = "file",
            filename = file.name,
            body = file.asRequestBody("image/*".toMediaTypeOrNull())

        )
        impl.routineTasksControllerApi.saveImageFile(objectId, imageType.type, part)
    } else {
        impl.unionFileDao.insert(
            UnionFileDb(
                timeModified = System.currentTimeMillis(),
                objectId = objectId,
                fileName = file.name,
                type = imageType.type,
                id = imageType.type + "-" + file.name
            )
        )
    }

}
