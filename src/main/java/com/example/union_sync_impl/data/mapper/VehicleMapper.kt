/*
 * Maps vehicles between the server VehicleDtoV2, the VehicleDb row and VehicleSyncEntity. Incoming
 * server dates are parsed into millis with getMillisDateFromServerFormat, and outgoing DTOs format
 * millis back into strings with getStringDateFromMillis. The row and the sync entity therefore
 * hold dates as millis.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.VehicleSyncEntity
import com.example.union_sync_impl.entity.VehicleDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.VehicleDtoV2

fun VehicleDtoV2.toSyncEntity(): VehicleSyncEntity {
    // Null catalogItemName and name become empty strings, so the sync entity built here never
    // holds null for them; the server deleted flag is not copied.
    return VehicleSyncEntity(
        id = id,
        catalogItemName = catalogItemName.orEmpty(),
        name = name.orEmpty(),
        vehicleBrand = vehicleBrand,
        vehicleNumber = vehicleNumber,
        code = code,
        userUpdated = userUpdated,
        userInserted = userInserted,
        dateInsert = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
    )
}

fun VehicleDb.toSyncEntity(): VehicleSyncEntity {
    return VehicleSyncEntity(
        id = id,
        catalogItemName = catalogItemName,
        name = name,
        vehicleBrand = vehicleBrand,
        vehicleNumber = vehicleNumber,
        code = code,
        userUpdated = userUpdated,
        userInserted = userInserted,
        dateInsert = insertDate,
        updateDate = updateDate,
    )
}

fun VehicleDtoV2.toDb(): VehicleDb {
    // Uses the same empty-string defaults as toSyncEntity, and the server deleted flag becomes the
    // row's cancel.
    return VehicleDb(
        id = id,
        catalogItemName = catalogItemName.orEmpty(),
        name = name.orEmpty(),
        vehicleBrand = vehicleBrand,
        vehicleNumber = vehicleNumber,
        code = code,
        cancel = deleted,
        userInserted = userInserted,
        userUpdated = userUpdated,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
    )
}

fun VehicleSyncEntity.toDto(): VehicleDtoV2 {
    // A null cancel is sent as deleted = false; catalogItemName and name are passed on as they
    // are, without the empty-string default.
    return VehicleDtoV2(
        id = id,
        deleted = cancel ?: false,
        dateInsert = dateInsert.getStringDateFromMillis(),
        dateUpdate = updateDate.getStringDateFromMillis(),
        catalogItemName = catalogItemName,
        vehicleBrand = vehicleBrand,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = name,
        vehicleNumber = vehicleNumber,
    )
}

fun VehicleSyncEntity.toDb(): VehicleDb {
    // cancel is fixed to false, so a row built here never records a deletion, whatever the sync
    // entity held.
    return VehicleDb(
        id = id,
        catalogItemName = catalogItemName,
        name = name,
        vehicleBrand = vehicleBrand,
        vehicleNumber = vehicleNumber,
        code = code,
        cancel = false,
        userInserted = userInserted,
        userUpdated = userUpdated,
        insertDate = dateInsert,
        updateDate = updateDate,
    )
}

fun VehicleDb.toVehicleDto(): VehicleDtoV2 {
    // Row-to-DTO counterpart of toDto: the insertDate and updateDate millis are formatted back
    // into strings, and a null cancel becomes false.
    return VehicleDtoV2(
        id = id,
        deleted = cancel ?: false,
        dateInsert = insertDate.getStringDateFromMillis(),
        dateUpdate = updateDate.getStringDateFromMillis(),
        catalogItemName = catalogItemName,
        vehicleBrand = vehicleBrand,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = name,
        vehicleNumber = vehicleNumber,
    )
}
