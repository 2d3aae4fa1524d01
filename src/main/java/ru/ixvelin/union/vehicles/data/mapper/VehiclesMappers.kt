/*
 * Converts sync-layer vehicle entities into domain vehicles, singly or as a list, turning null
 * code, brand and number into empty strings so the domain fields stay non-null.
 */
package ru.ixvelin.union.vehicles.data.mapper

import com.example.union_sync_api.entity.VehicleSyncEntity
import ru.ixvelin.union.vehicles.domain.entity.VehiclesDomain

/**
 * Keeps order and size; an empty list gives an empty list.
 */
fun List<VehicleSyncEntity>.map(): List<VehiclesDomain> {
    return map { it.toVehiclesDomain() }
}

fun VehicleSyncEntity.toVehiclesDomain(): VehiclesDomain {
    return VehiclesDomain(
        id = id,
        catalogItemName = catalogItemName,
        code = code.orEmpty(),
        title = name,
        vehicleBrand = vehicleBrand.orEmpty(),
        vehicleNumber = vehicleNumber.orEmpty(),
        userUpdated = userUpdated,
        userInserted = userInserted,
        dateInsert = dateInsert,
        updateDate = updateDate,
        cancel = cancel
    )
}
