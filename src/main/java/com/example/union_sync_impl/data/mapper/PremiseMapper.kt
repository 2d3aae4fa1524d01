/*
 * Maps premises to the premise sync entity, from the server DTO or from a location row that stands
 * for a premise. In both cases the parent is the floor.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.PremiseSyncEntity
import com.example.union_sync_impl.entity.location.LocationDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.PremisesDtoV2

/**
 * Server to entity: the dates become millis and floorId becomes parentId. The user fields and
 * hasWorkplace are not passed, so the entity's defaults apply.
 */
fun PremisesDtoV2.toSyncEntity() = PremiseSyncEntity(
    id = id,
    dateInsert = getMillisDateFromServerFormat(dateInsert),
    dateUpdate = getMillisDateFromServerFormat(dateUpdate),
    catalogItemName = catalogItemName,
    name = name,
    parentId = floorId
)

/**
 * A premise is kept as a LocationDb under its floor; hasWorkplace is what the caller found.
 */
fun LocationDb.toPremiseSyncEntity(hasWorkplace: Boolean? = null) = PremiseSyncEntity(
    id = id,
    dateInsert = insertDate,
    dateUpdate = updateDate,
    catalogItemName = catalogItemName,
    userInserted = userInserted,
    userUpdated = userUpdated,
    name = name,
    hasWorkplace = hasWorkplace,
    parentId = parentId
)
