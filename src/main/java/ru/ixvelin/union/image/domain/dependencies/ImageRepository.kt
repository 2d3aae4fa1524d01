/*
 * Declares the suspending image-storage operations the domain layer depends on. Saving from a Uri
 * yields an ImageDomain, while saving named bytes yields the written File. Downloads take lists of
 * sync entities, and file sync events arrive as a Flow of SyncEvent.
 */
package ru.ixvelin.union.image.domain.dependencies

import android.net.Uri
import com.example.union_sync_api.entity.AccountingObjectUnionImageSyncEntity
import com.example.union_sync_api.entity.SyncEvent
import com.example.union_sync_api.entity.UnionFileSyncEntity
import kotlinx.coroutines.flow.Flow
import ru.ixvelin.union.image.domain.ImageDomain
import java.io.File

interface ImageRepository {
    suspend fun getTmpFileUri(): Uri
    suspend fun saveImage(uri: Uri): ImageDomain
    suspend fun saveImage(imageName: String, bytes: ByteArray): File
    suspend fun clearImagesDirectory()
    suspend fun downloadAccountingObjectImages(images: List<AccountingObjectUnionImageSyncEntity>)
    suspend fun getFileSyncEventFlow(): Flow<SyncEvent>
    suspend fun getImagesFromImagesDomain(images: List<ImageDomain>): List<ImageDomain>
    suspend fun downloadRoutingTaskImages(imageEntityList: List<UnionFileSyncEntity>)
    suspend fun getImageByName(name: String): File
}
