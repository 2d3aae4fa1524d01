package ru.ixvelin.union.image.domain.dependencies

import com.example.union_sync_api.entity.UnionFileSyncEntity
import java.io.File

interface ImageRepository {
    suspend fun clearImagesDirectory()
    suspend fun downloadRoutingTaskImages(imageEntityList: List<UnionFileSyncEntity>)
    suspend fun getImageByName(name: String): File
}
