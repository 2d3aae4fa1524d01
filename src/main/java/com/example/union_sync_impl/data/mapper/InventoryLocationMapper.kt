/*
 * Moves inventory-location links between the server DTO, the database row and the sync entity in
 * every direction, for both download and upload. Dates are millis in rows and entities and server
 * strings in DTOs, converted with getMillisDateFromServerFormat and getStringDateFromMillis. The
 * server's deleted flag maps to the row's cancel column. The location type travels separately,
 * inside extendedLocation on the DTO and as its own column in the row.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.InventoryLocationSyncEntity
import com.example.union_sync_impl.entity.InventoryLocationDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.InventoryLocationDtoV2

/**
 * The caller supplies locationTypeId because it is not read from the DTO here. A null
 * catalogItemName becomes "".
 */
internal fun InventoryLocationDtoV2.toDb(locationTypeId: String?) = InventoryLocationDb(
    id = id,
    insertDate = getMillisDateFromServerFormat(dateInsert),
    updateDate = getMillisDateFromServerFormat(dateUpdate),
    catalogItemName = catalogItemName ?: "",
    userInserted = userInserted,
    userUpdated = userUpdated,
    locationId = locationId,
    inventoryId = inventoryId,
    cancel = deleted,
    code = code,
    locationTypeId = locationTypeId
)

/**
 * Reverse of toDb. A null cancel is sent as deleted = false, millis dates become server strings,
 * and locationTypeId is not sent.
 */
internal fun InventoryLocationDb.toInventoryLocationDto() = InventoryLocationDtoV2(
    id = id,
    deleted = cancel ?: false,
    dateInsert = getStringDateFromMillis(insertDate),
    dateUpdate = getStringDateFromMillis(updateDate),
    catalogItemName = catalogItemName,
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    locationId = locationId,
    inventoryId = inventoryId
)

/**
 * The location type comes from extendedLocation and is null when that is absent.
 */
internal fun InventoryLocationDtoV2.toSyncEntity() = InventoryLocationSyncEntity(
    id = id,
    dateInsert = getMillisDateFromServerFormat(dateInsert),
    dateUpdate = getMillisDateFromServerFormat(dateUpdate),
    catalogItemName = catalogItemName,
    userInserted = userInserted,
    userUpdated = userUpdated,
    locationId = locationId,
    inventoryId = inventoryId,
    locationType = extendedLocation?.locationTypeId
)

/**
 * Builds an upload DTO that holds only the ids and deleted = false. Dates, names and users are
 * left out.
 */
internal fun InventoryLocationSyncEntity.toDto() = InventoryLocationDtoV2(
    id = id,
    deleted = false,
    inventoryId = inventoryId,
    locationId = locationId
)

/**
 * Rows already store millis dates and the type id, so every field copies directly.
 */
internal fun InventoryLocationDb.toSyncEntity() = InventoryLocationSyncEntity(
    id = id,
    dateInsert = insertDate,
    dateUpdate = updateDate,
    catalogItemName = catalogItemName,
    userInserted = userInserted,
    userUpdated = userUpdated,
    locationId = locationId,
    inventoryId = inventoryId,
    locationType = locationTypeId
)

/**
 * The entity has no cancel or code, so cancel comes from the caller and code is stored as null. A
 * null catalogItemName becomes "".
 */
internal fun InventoryLocationSyncEntity.toDb(cancel: Boolean) = InventoryLocationDb(
    id = this.id,
    insertDate = this.dateInsert,
    updateDate = this.dateUpdate,
    catalogItemName = this.catalogItemName ?: "",
    userInserted = this.userInserted,
    userUpdated = this.userUpdated,
    inventoryId = this.inventoryId,
    locationId = this.locationId,
    cancel = cancel,
    code = null,
    locationTypeId = this.locationType
)
