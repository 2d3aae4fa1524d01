/*
 * Converts between the domain image model and the synced accounting-object image record, in both
 * directions.
 */
package ru.ixvelin.union.image.data

import com.example.union_sync_api.entity.AccountingObjectUnionImageSyncEntity
import ru.ixvelin.union.image.domain.ImageDomain
import java.io.File

/**
 * The record is always marked as the main image, whatever isMainImage the domain object holds.
 */
fun ImageDomain.toSyncEntity(
    accountingObjectId: String,
    userInserted: String?
) = AccountingObjectUnionImageSyncEntity(
    isMainImage = true,
    unionImageId = imageId,
    accountingObjectId = accountingObjectId,
    userInserted = userInserted
)

/**
 * Both URLs default to the record's own values, but callers may override either one.
 */
fun AccountingObjectUnionImageSyncEntity.toDomain(
    imageFile: File?,
    imageUrl: String? = url,
    thumbnailUrl: String? = this.thumbnailUrl
): ImageDomain = ImageDomain.create(
    isMainImage = isMainImage,
    imageId = unionImageId,
    imageFile = imageFile,
    imageUrl = imageUrl,
    thumbnailUrl = thumbnailUrl
)
