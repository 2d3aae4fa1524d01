/*
 * Maps inventory records of nomenclature, with a barcode value, location, count and countToAdd,
 * between the local row, the server DTO and the entity the app works with. Only the entity carries
 * a list of locations, which callers load and pass in; neither the DTO nor the row stores it. The
 * row names the deletion flag cancel, while the DTO and the entity call it deleted. The three
 * dates, countDateUpdate included, are millis locally and server strings in the DTO.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity
import com.example.union_sync_api.entity.LocationSyncEntity
import com.example.union_sync_impl.entity.InventoryUnknownNomenclatureRecordDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.InventoryUnknownNomenclatureRecordDto

/**
 * Row to entity: cancel becomes deleted, the three millis dates copy as they are, and the
 * locations list is exactly what the caller passed, null included.
 */
fun InventoryUnknownNomenclatureRecordDb.toEntity(locations: List<LocationSyncEntity>?) =
    InventoryUnknownNomenclatureRecordEntity(
        id = id,
        deleted = cancel,
        dateInsert = dateInsert,
        dateUpdate = dateUpdate,
        countDateUpdate = countDateUpdate,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        inventoryId = inventoryId,
        locations = locations,
        nomenclatureName = nomenclatureName,
        nomenclatureCode = nomenclatureCode,
        locationId = locationId,
        barcodeValue = barcodeValue,
        count = count,
        countToAdd = countToAdd
    )

/**
 * Server to entity: the three date strings become millis, and a null inventoryId becomes an empty
 * string. count and countToAdd copy unchanged.
 */
fun InventoryUnknownNomenclatureRecordDto.toEntity(locations: List<LocationSyncEntity>?) =
    InventoryUnknownNomenclatureRecordEntity(
        id = id,
        deleted = deleted,
        dateInsert = getMillisDateFromServerFormat(dateInsert),
        dateUpdate = getMillisDateFromServerFormat(dateUpdate),
        countDateUpdate = getMillisDateFromServerFormat(countDateUpdate),
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        inventoryId = inventoryId.orEmpty(),
        locations = locations,
        nomenclatureName = nomenclatureName,
        nomenclatureCode = nomenclatureCode,
        locationId = locationId,
        barcodeValue = barcodeValue,
        count = count,
        countToAdd = countToAdd
    )

/**
 * Entity to server DTO: all three millis dates are formatted back to server strings, and the
 * locations list is dropped.
 */
fun InventoryUnknownNomenclatureRecordEntity.toDto() = InventoryUnknownNomenclatureRecordDto(
    id = id,
    deleted = deleted,
    dateInsert = getStringDateFromMillis(dateInsert),
    dateUpdate = getStringDateFromMillis(dateUpdate),
    countDateUpdate = getStringDateFromMillis(countDateUpdate),
    catalogItemName = catalogItemName,
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    inventoryId = inventoryId,
    nomenclatureName = nomenclatureName,
    nomenclatureCode = nomenclatureCode,
    locationId = locationId,
    barcodeValue = barcodeValue,
    count = count,
    countToAdd = countToAdd
)

/**
 * Entity to row: deleted is stored as cancel and the dates stay in millis; locations are not
 * stored.
 */
fun InventoryUnknownNomenclatureRecordEntity.toDb() = InventoryUnknownNomenclatureRecordDb(
    id = id,
    cancel = deleted,
    dateInsert = dateInsert,
    dateUpdate = dateUpdate,
    countDateUpdate = countDateUpdate,
    catalogItemName = catalogItemName,
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    inventoryId = inventoryId,
    nomenclatureName = nomenclatureName,
    nomenclatureCode = nomenclatureCode,
    locationId = locationId,
    barcodeValue = barcodeValue,
    count = count,
    countToAdd = countToAdd
)
