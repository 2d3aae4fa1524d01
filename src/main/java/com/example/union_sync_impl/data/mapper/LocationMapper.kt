package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.LocationSyncEntity
import com.example.union_sync_impl.entity.FullLocation
import com.example.union_sync_impl.entity.location.LocationDb
import com.example.union_sync_impl.entity.location.LocationTypeDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.LocationDtoV2

/**
 * The type's name is shown beside the location; a location without a type gets empty ones.
 */
fun LocationDb.toLocationSyncEntity(locationTypesDb: LocationTypeDb?) = LocationSyncEntity(
    id = id,
    name = name,
    locationType = locationTypesDb?.name.orEmpty(),
    locationTypeId = locationTypeId.orEmpty(),
    cancel = cancel,
    rfid = rfid,
    barcode = barcode,
    nfc = nfc
)

fun FullLocation.toLocationSyncEntity() = locationDb.toLocationSyncEntity(locationTypeDb)

fun LocationDtoV2.toLocationSyncEntity() = LocationSyncEntity(
    id = id,
    name = name ?: catalogItemName.orEmpty(),
    locationType = "",
    locationTypeId = locationTypeId.orEmpty(),
    cancel = deleted,
    rfid = null,
    barcode = null,
    nfc = null
)

/** The server's location as the local row that the sync saves (a building, floor, premises or work place by its type). */
fun LocationDtoV2.toDb() = LocationDb(
    id = id,
    cancel = deleted,
    catalogItemName = catalogItemName ?: name.orEmpty(),
    name = name ?: catalogItemName.orEmpty(),
    parentId = parentId,
    locationTypeId = locationTypeId,
    rfid = rfidValue,
    barcode = barcodeValue,
    insertDate = dateInsert.getMillisDateFromServerFormat(),
    updateDate = dateUpdate.getMillisDateFromServerFormat()
)
