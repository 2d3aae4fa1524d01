/*
 * Keeps accounting-object images in the local database: a flow reads them, and suspend calls
 * insert them, change which image is main, or mark them cancelled. Every write runs on the IO
 * dispatcher. Private helpers turn a server file record into an image entity, working out an id
 * when the record has none.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.AccountingObjectUnionImageSyncApi
import com.example.union_sync_api.entity.AccountingObjectImageMainUpdate
import com.example.union_sync_api.entity.AccountingObjectUnionImageSyncEntity
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.data.mapper.toUpdate
import com.example.union_sync_impl.dao.AccountingObjectDao
import com.example.union_sync_impl.dao.AccountingObjectUnionImageDao
import com.example.union_sync_impl.dao.UnionFileDao
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.AccountingObjectFileControllerApi
import org.openapitools.client.models.AccountingObjectFileDtoV2

class AccountingObjectUnionImageSyncApiImpl(
    private val coreDispatchers: CoreDispatchers,
    private val accountingObjectFileControllerApi: AccountingObjectFileControllerApi,
    private val accountingObjectUnionImageDao: AccountingObjectUnionImageDao,
    private val unionFileDao: UnionFileDao,
    private val accountingObjectDao: AccountingObjectDao,
) : AccountingObjectUnionImageSyncApi {

    /**
     * Remaps each list the DAO emits, so a collector gets a fresh entity list whenever the stored
     * images for this object change.
     */
    override fun getAccountingObjectImagesFlow(accountingObjectId: String): Flow<List<AccountingObjectUnionImageSyncEntity>> =
        accountingObjectUnionImageDao.getAllFlow(accountingObjectId).map { images -> images.map { it.toSyncEntity() } }

    override suspend fun insertAccountingObjectImage(image: AccountingObjectUnionImageSyncEntity) =
        withContext(coreDispatchers.io) { accountingObjectUnionImageDao.insert(image.toDb()) }

    /**
     * All updates go to the DAO in one call rather than one call per image.
     */
    override suspend fun updateMainImages(updates: List<AccountingObjectImageMainUpdate>) =
        withContext(coreDispatchers.io) { accountingObjectUnionImageDao.update(updates.map { it.toUpdate() }) }

    /**
     * The row is not deleted. The DAO stores the current epoch milliseconds as the cancel value
     * for this id.
     */
    override suspend fun deleteAccountingObjectImage(imageId: String) =
        withContext(coreDispatchers.io) { accountingObjectUnionImageDao.setImageCancelPropertyById(imageId, System.currentTimeMillis()) }
}

/**
 * Returns null when no id can be found in the id, the URL or the thumbnail URL.
 */
private fun AccountingObjectFileDtoV2.toSyncEntity(accountingObjectId: String): AccountingObjectUnionImageSyncEntity? {
    // Falls back to the file name from the image or thumbnail URL when the id is missing
    val resolvedId = id?.takeIf { it.isNotBlank() }
        ?: url.fileNameFromUrl()
        ?: thumbnailUrl.fileNameFromUrl()
        ?: return null

    // A null mainImage counts as false, the fourth argument is always null, and blank URLs are
    // stored as null.
    return AccountingObjectUnionImageSyncEntity(
        resolvedId,
        mainImage == true,
        accountingObjectId,
        null,
        url?.takeIf { it.isNotBlank() },
        thumbnailUrl?.takeIf { it.isNotBlank() }
    )
}

/**
 * Example: "img/a/photo.jpg?v=2" gives "photo.jpg"; a null input gives null.
 */
private fun String?.fileNameFromUrl(): String? {
    val value = this ?: return null
    // The query is cut first so that a slash inside it cannot decide the name.
    val withoutQuery = value.substringBefore('?')
    val fileName = withoutQuery.substringAfterLast('/')
    // A path ending in '/' leaves an empty name, which becomes null so the caller tries its next
    // fallback.
    return fileName.takeIf { it.isNotBlank() }
}
