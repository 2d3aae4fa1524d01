package com.example.union_sync_api.data

import com.example.union_sync_api.entity.AccountingObjectImageMainUpdate
import com.example.union_sync_api.entity.AccountingObjectUnionImageSyncEntity
import kotlinx.coroutines.flow.Flow

/**
 * Images of accounting objects, as the local tables hold them; the sync carries them to the server.
 */
interface AccountingObjectUnionImageSyncApi {
    fun getAccountingObjectImagesFlow(accountingObjectId: String): Flow<List<AccountingObjectUnionImageSyncEntity>>

    suspend fun insertAccountingObjectImage(image: AccountingObjectUnionImageSyncEntity)

    suspend fun updateMainImages(updates: List<AccountingObjectImageMainUpdate>)

    /** Marks the image deleted, so that the next sync deletes it on the server too. */
    suspend fun deleteAccountingObjectImage(imageId: String)
}
