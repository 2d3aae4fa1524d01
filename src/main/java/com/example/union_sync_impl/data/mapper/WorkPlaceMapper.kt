/*
 * Builds a WorkPlaceSyncEntity from either the server WorkPlaceDtoV2 or a LocationDb row, so the
 * same sync entity can describe a workplace from the server or from a location row.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.WorkPlaceSyncEntity
import com.example.union_sync_impl.entity.location.LocationDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.WorkPlaceDtoV2

fun WorkPlaceDtoV2.toSyncEntity(): WorkPlaceSyncEntity {
    // The DTO's premisesId becomes parentId, matching the parentId that the LocationDb mapping
    // uses; server dates are parsed into millis.
    return WorkPlaceSyncEntity(
        id = id,
        dateInsert = dateInsert.getMillisDateFromServerFormat(),
        dateUpdate = dateUpdate.getMillisDateFromServerFormat(),
        catalogItemName = catalogItemName,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = name,
        parentId = premisesId,
    )
}

fun LocationDb.toWorkPlaceSyncEntity(): WorkPlaceSyncEntity {
    // The row's dates are copied as millis without conversion.
    return WorkPlaceSyncEntity(
        id = id,
        dateInsert = insertDate,
        dateUpdate = updateDate,
        catalogItemName = catalogItemName,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = name,
        parentId = parentId,
    )
}
