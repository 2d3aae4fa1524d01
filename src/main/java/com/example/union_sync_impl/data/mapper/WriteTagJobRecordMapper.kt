/*
 * Converts write-tag job records between the server DTO, the local database row and the sync-layer
 * entity, including the list form used for upload. Database rows hold dates as epoch millis and
 * the deletion flag as `cancel`. The DTO and the sync entity hold dates as server-format strings
 * and the flag as `deleted`, so every mapping converts or renames these fields.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.WriteTagJobRecordSyncEntity
import com.example.union_sync_impl.entity.WriteTagJobRecordDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.WriteTagJobRecordDtoV2

/**
 * Parses the DTO's date strings into millis with getMillisDateFromServerFormat and stores
 * `deleted` as `cancel`; writeTagJobId is kept so the row stays linked to its job.
 */
internal fun WriteTagJobRecordDtoV2.toDb() =
    WriteTagJobRecordDb(
        id = id,
        cancel = deleted,
        dateInsert = getMillisDateFromServerFormat(dateInsert),
        dateUpdate = getMillisDateFromServerFormat(dateUpdate),
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        objectId = objectId,
        writeTagJobId = writeTagJobId
    )

/**
 * Copies the server date strings unchanged and renames catalogItemName to `name`; writeTagJobId is
 * not carried into the sync entity.
 */
internal fun WriteTagJobRecordDtoV2.toSyncEntity() =
    WriteTagJobRecordSyncEntity(
        id = id,
        deleted = deleted,
        dateInsert = dateInsert,
        dateUpdate = dateUpdate,
        name = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        objectId = objectId
        )

/**
 * A null `cancel` becomes false, and the stored millis are formatted back into date strings.
 */
internal fun WriteTagJobRecordDb.toSyncEntity() =
    WriteTagJobRecordSyncEntity(
        id = id,
        deleted = cancel ?: false,
        dateInsert = getStringDateFromMillis(dateInsert),
        dateUpdate = getStringDateFromMillis(dateUpdate),
        name = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        objectId = objectId
    )

/**
 * Builds the upload payload. The nested `writeTagJob` and `object` are sent as null, so only their
 * ids go out.
 */
internal fun List<WriteTagJobRecordDb>.toWriteTagJobRecordDtoV2(): List<WriteTagJobRecordDtoV2> =
    map {
        // A null `cancel` is sent as `deleted = false`, the same rule as in toSyncEntity.
        WriteTagJobRecordDtoV2(
            id = it.id,
            deleted = it.cancel ?: false,
            dateInsert = getStringDateFromMillis(it.dateInsert),
            dateUpdate = getStringDateFromMillis(it.dateUpdate),
            catalogItemName = it.catalogItemName,
            code = it.code,
            userInserted = it.userInserted,
            userUpdated = it.userUpdated,
            writeTagJobId = it.writeTagJobId,
            extendedWriteTagJob = null,
            objectId = it.objectId,
            extendedObject = null
        )
    }
