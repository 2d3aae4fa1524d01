/*
 * Builds building sync entities either from the V2 server DTO, parsing its dates into millis, or
 * from a location DB row.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.BuildingSyncEntity
import com.example.union_sync_impl.entity.location.LocationDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.BuildingDtoV2

fun BuildingDtoV2.toSyncEntity() = BuildingSyncEntity(
    id = id,
    dateInsert = getMillisDateFromServerFormat(dateInsert),
    dateUpdate = getMillisDateFromServerFormat(dateUpdate),
    catalogItemName = catalogItemName,
    userInserted = userInserted,
    userUpdated = userUpdated,
    name = name,
    hasFloor = hasFloor
)

/**
 * The location row supplies no floor flag, so hasFloor is whatever the caller passes and stays
 * null when omitted; dates are copied as millis.
 */
fun LocationDb.toBuildingSyncEntity(hasFloor: Boolean? = null): BuildingSyncEntity =
    BuildingSyncEntity(
        id = id,
        dateInsert = insertDate,
        dateUpdate = updateDate,
        catalogItemName = catalogItemName,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = name,
        hasFloor = hasFloor,
    )
