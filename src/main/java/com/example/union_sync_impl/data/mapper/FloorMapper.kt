/*
 * Builds floor sync entities either from the server floor DTO or from a generic LocationDb row.
 * The DTO's buildingId and the row's parentId both end up in parentId.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.FloorSyncEntity
import com.example.union_sync_impl.entity.location.LocationDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.FloorDtoV2

internal fun FloorDtoV2.toSyncEntity() = FloorSyncEntity(
    id = id,
    dateInsert = getMillisDateFromServerFormat(dateInsert),
    dateUpdate = getMillisDateFromServerFormat(dateUpdate),
    catalogItemName = catalogItemName,
    userInserted = userInserted,
    userUpdated = userUpdated,
    name = name,
    hasPremises = hasPremises,
    parentId = buildingId
)

/**
 * The row has no premises flag, so hasPremises comes from the caller and stays null when it is
 * omitted. Dates are already in millis.
 */
internal fun LocationDb.toFloorSyncEntity(hasPremises: Boolean? = null) = FloorSyncEntity(
    id = id,
    dateInsert = insertDate,
    dateUpdate = updateDate,
    catalogItemName = catalogItemName,
    userInserted = userInserted,
    userUpdated = userUpdated,
    name = name,
    hasPremises = hasPremises,
    parentId = parentId
)
