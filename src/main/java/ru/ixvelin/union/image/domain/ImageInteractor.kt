/*
 * Passes each domain call straight through to ImageRepository and adds no logic. A capture usually
 * starts with getTmpFileUri for the camera and then saveImageFromContentUri, which copies the
 * picture under a fresh id. Two names differ from the repository's: saveImageFromContentUri maps
 * to saveImage(uri), and downloadRoutineTaskImages maps to downloadRoutingTaskImages.
 */
package ru.ixvelin.union.image.domain

import android.net.Uri
import com.example.union_sync_api.entity.AccountingObjectUnionImageSyncEntity
import com.example.union_sync_api.entity.SyncEvent
import com.example.union_sync_api.entity.UnionFileSyncEntity
import kotlinx.coroutines.flow.Flow
import ru.ixvelin.union.image.domain.dependencies.ImageRepository
import java.io.File

class ImageInteractor(
    private val repository: ImageRepository
) {

    suspend fun getTmpFileUri(): Uri = repository.getTmpFileUri()

    suspend fun saveImageFromContentUri(uri: Uri): ImageDomain =
        repository.saveImage(uri)

    suspend fun saveImage(imageName: String, bytes: ByteArray): File =
        repository.saveImage(imageName, bytes)

    suspend fun clearImagesDirectory() = repository.clearImagesDirectory()

    suspend fun downloadAccountingObjectImages(
        accountingObjectImages: List<AccountingObjectUnionImageSyncEntity>
    ) = repository.downloadAccountingObjectImages(accountingObjectImages)

    /**
     * The shared flow keeps no replay, so a collector sees only events emitted after it
     * subscribes.
     */
    suspend fun getFileSyncEventFlow(): Flow<SyncEvent> = repository.getFileSyncEventFlow()

    suspend fun getImagesFromImagesDomain(images: List<ImageDomain>): List<ImageDomain> =
        repository.getImagesFromImagesDomain(images)

    suspend fun downloadRoutineTaskImages(imageEntityList: List<UnionFileSyncEntity>) =
        repository.downloadRoutingTaskImages(imageEntityList)
}
