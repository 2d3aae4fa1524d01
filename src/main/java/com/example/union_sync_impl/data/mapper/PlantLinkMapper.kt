/*
 * Maps the two kinds of plant link, plant to store and plant to location, from the local row or
 * the server DTO to the sync entity, and from the DTO to the row. The three store-link functions
 * and the three location-link functions mirror each other field for field, except storeId versus
 * locationId. Only the row keeps a deletion flag, as cancel taken from the DTO's deleted; the sync
 * entities carry none.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.PlantLocationLinkSyncEntity
import com.example.union_sync_api.entity.PlantStoreLinkSyncEntity
import com.example.union_sync_impl.entity.PlantLocationLinkDb
import com.example.union_sync_impl.entity.PlantStoreLinkDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.PlantLocationLinkDtoV2
import org.openapitools.client.models.PlantStoreLinkDtoV2

/**
 * Row to entity: insertDate is exposed as dateInsert, and cancel is not carried.
 */
fun PlantStoreLinkDb.toSyncEntity() = PlantStoreLinkSyncEntity(
    id = id,
    catalogItemName = catalogItemName,
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    plantId = plantId,
    storeId = storeId,
    dateInsert = insertDate,
    updateDate = updateDate
)

/**
 * Server to entity: the two date strings become millis. catalogItemName passes through without the
 * empty-string fallback that toDb applies.
 */
fun PlantStoreLinkDtoV2.toSyncEntity() = PlantStoreLinkSyncEntity(
    id = id,
    catalogItemName = catalogItemName,
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    plantId = plantId,
    storeId = storeId,
    dateInsert = getMillisDateFromServerFormat(dateInsert),
    updateDate = getMillisDateFromServerFormat(dateUpdate)
)

/**
 * Same mapping as the store link's row conversion, with locationId in place of storeId.
 */
fun PlantLocationLinkDb.toSyncEntity() = PlantLocationLinkSyncEntity(
    id = id,
    catalogItemName = catalogItemName,
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    plantId = plantId,
    locationId = locationId,
    dateInsert = insertDate,
    updateDate = updateDate
)

/**
 * Same as the store link's server conversion, with locationId in place of storeId; the dates
 * become millis.
 */
fun PlantLocationLinkDtoV2.toSyncEntity() = PlantLocationLinkSyncEntity(
    id = id,
    catalogItemName = catalogItemName,
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    plantId = plantId,
    locationId = locationId,
    dateInsert = getMillisDateFromServerFormat(dateInsert),
    updateDate = getMillisDateFromServerFormat(dateUpdate)
)

/**
 * Server to row: deleted becomes cancel, a null catalogItemName becomes an empty string, and the
 * dates become millis.
 */
fun PlantStoreLinkDtoV2.toDb() = PlantStoreLinkDb(
    id = id,
    cancel = deleted,
    insertDate = getMillisDateFromServerFormat(dateInsert),
    updateDate = getMillisDateFromServerFormat(dateUpdate),
    userInserted = userInserted,
    userUpdated = userUpdated,
    catalogItemName = catalogItemName.orEmpty(),
    plantId = plantId,
    storeId = storeId,
    code = code
)

/**
 * Location-link twin of the store-link toDb, with the same cancel, name and date handling.
 */
fun PlantLocationLinkDtoV2.toDb() = PlantLocationLinkDb(
    id = id,
    cancel = deleted,
    insertDate = getMillisDateFromServerFormat(dateInsert),
    updateDate = getMillisDateFromServerFormat(dateUpdate),
    userInserted = userInserted,
    userUpdated = userUpdated,
    catalogItemName = catalogItemName.orEmpty(),
    plantId = plantId,
    locationId = locationId,
    code = code
)
