/*
 * Converts a server WorkTypeDto into a WorkTypeDb row or a WorkTypeSyncEntity, and converts rows
 * into sync entities. Server dates are parsed into millis, and a missing deleted or cancel flag
 * counts as false.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.WorkTypeSyncEntity
import com.example.union_sync_impl.entity.WorkTypeDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.WorkTypeDto

fun WorkTypeDto.toDb(): WorkTypeDb {
    // catalogItemName falls back to name and then to an empty string: a null catalogItemName with
    // name "Paint" stores "Paint", and if both are null it stores "".
    return WorkTypeDb(
        id = id,
        cancel = deleted ?: false,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        catalogItemName = catalogItemName ?: name.orEmpty(),
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = name,
    )
}

fun WorkTypeDto.toSyncEntity(): WorkTypeSyncEntity {
    // Unlike toDb, this passes catalogItemName through as it is, so it can still be null here.
    return WorkTypeSyncEntity(
        id = id,
        cancel = deleted ?: false,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = name,
    )
}

fun WorkTypeDb.toSyncEntity(): WorkTypeSyncEntity {
    // A null cancel on the row becomes false on the sync entity.
    return WorkTypeSyncEntity(
        id = id,
        cancel = cancel ?: false,
        insertDate = insertDate,
        updateDate = updateDate,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = name,
    )
}
