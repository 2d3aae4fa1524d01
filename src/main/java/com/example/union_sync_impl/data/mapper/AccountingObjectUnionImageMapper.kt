/*
 * Moves union image records between three forms: the server DTO, the local row and the sync entity
 * used by the API layer. It also builds the small update that sets an image's main flag. Rows
 * built from the server keep only the insert date, while rows built from a sync entity get the
 * current time for both dates.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.AccountingObjectImageMainUpdate
import com.example.union_sync_api.entity.AccountingObjectUnionImageSyncEntity
import com.example.union_sync_impl.entity.AccountingObjectUnionImageDb
import com.example.union_sync_impl.entity.UpdateAccountingObjectImageMain
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.AccountingObjectUnionImageDtoV2

/**
 * The row key is taken from unionImageId, not from the DTO's id. The server's dateUpdate is
 * discarded, so updateDate stays null here.
 */
fun AccountingObjectUnionImageDtoV2.toDb(): AccountingObjectUnionImageDb {
    return AccountingObjectUnionImageDb(
        id = unionImageId,
        cancel = deleted,
        accountingObjectId = accountingObjectId,
        isMainImage = isMainImage,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = null,
        userInserted = userInserted,
        userUpdated = userUpdated
    )
}

/**
 * The DTO's id becomes unionImageId, and the object id comes from the caller rather than from the
 * DTO's accountingObjectId.
 */
fun AccountingObjectUnionImageDtoV2.toSyncEntity(objectId: String): AccountingObjectUnionImageSyncEntity {
    return AccountingObjectUnionImageSyncEntity(
        unionImageId = id,
        isMainImage = isMainImage,
        accountingObjectId = objectId,
        userInserted = userInserted
    )
}

/**
 * The row's id is written to the DTO's id field, and a null cancel becomes deleted = false.
 */
fun AccountingObjectUnionImageDb.toDto(): AccountingObjectUnionImageDtoV2 {
    return AccountingObjectUnionImageDtoV2(
        id = id,
        deleted = cancel ?: false,
        accountingObjectId = accountingObjectId,
        isMainImage = isMainImage,
        dateUpdate = updateDate.getStringDateFromMillis(),
        dateInsert = insertDate.getStringDateFromMillis(),
        userInserted = userInserted,
        userUpdated = userUpdated
    )
}

/**
 * The sync entity has no dates or deletion flag, so those row fields are dropped. Its link is
 * where the server keeps the image's file, below the object's files.
 */
fun AccountingObjectUnionImageDb.toSyncEntity(): AccountingObjectUnionImageSyncEntity {
    // For object id A and image id B, the link is /api/files/accounting-objects/A/B.
    return AccountingObjectUnionImageSyncEntity(
        unionImageId = id,
        accountingObjectId = accountingObjectId,
        isMainImage = isMainImage,
        userInserted = userInserted,
        url = "/api/files/accounting-objects/$accountingObjectId/$id"
    )
}

/**
 * Both dates come from two separate clock reads, so they may differ by a millisecond. The
 * inserting user is also recorded as the updater, and cancel is not passed.
 */
fun AccountingObjectUnionImageSyncEntity.toDb(): AccountingObjectUnionImageDb {
    return AccountingObjectUnionImageDb(
        id = unionImageId,
        accountingObjectId = accountingObjectId,
        isMainImage = isMainImage,
        insertDate = System.currentTimeMillis(),
        updateDate = System.currentTimeMillis(),
        userInserted = userInserted,
        userUpdated = userInserted
    )
}

/**
 * imageId becomes the update's id, which keys the image whose main flag is set.
 */
fun AccountingObjectImageMainUpdate.toUpdate(): UpdateAccountingObjectImageMain {
    return UpdateAccountingObjectImageMain(
        isMainImage = isMainImage,
        id = imageId
    )
}
