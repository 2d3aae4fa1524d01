/*
 * Converts union-file records between the server DTO, the local database row and the sync entity
 * handed to callers. The DTO carries dates as strings, while the row and the sync entity carry
 * them as millis. The raw imageType string is narrowed to the ImageType enum only when a sync
 * entity is built.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.ImageType
import com.example.union_sync_api.entity.UnionFileSyncEntity
import com.example.union_sync_impl.entity.UnionFileDb
import com.example.union_sync_impl.utils.getMillisDateFromServer
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.UnionFileDto
import java.util.UUID

fun UnionFileDto.toDb(): UnionFileDb {
    // A fresh random id is generated on every call, so mapping the same DTO twice gives two rows
    // with different ids; dateUpdate is stored as null.
    return UnionFileDb(
        id = UUID.randomUUID().toString(), // TODO решить с id
        cancel = deleted,
        dateUpdate = null,
        entityId = entityId,
        unionFileId = unionFileId,
        imageType = imageType,
    )
}

fun UnionFileDb.toDto(): UnionFileDto {
    return UnionFileDto(
        deleted = cancel,
        dateUpdate = dateUpdate.getStringDateFromMillis(),
        entityId = entityId,
        unionFileId = unionFileId,
        imageType = imageType,
    )
}

fun UnionFileDto.toSyncEntity(): UnionFileSyncEntity {
    return UnionFileSyncEntity(
        cancel = deleted,
        dateUpdate = dateUpdate.getMillisDateFromServer(),
        entityId = entityId,
        unionFileId = unionFileId,
        imageType = when (imageType) {
            // A string equal to BEFORE.type or AFTER.type picks that constant; any other string,
            // or null, gives null.
            ImageType.BEFORE.type -> ImageType.BEFORE
            ImageType.AFTER.type -> ImageType.AFTER
            else -> null
        },
    )
}

fun UnionFileDb.toSyncEntity(): UnionFileSyncEntity {
    return UnionFileSyncEntity(
        cancel = cancel,
        dateUpdate = dateUpdate,
        entityId = entityId,
        unionFileId = unionFileId,
        imageType = when (imageType) {
            // Same narrowing as the DTO mapper above, applied to the string stored in the row.
            ImageType.BEFORE.type -> ImageType.BEFORE
            ImageType.AFTER.type -> ImageType.AFTER
            else -> null
        },
    )
}
