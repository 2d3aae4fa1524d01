/*
 * Converts vehicle data between VehicleSyncEntity and the domain types used by the detail screen.
 * toVehiclesDetailDomain derives an info list of audit fields and a fixed list of editable params
 * from one entity, and reuses toVehiclesDomain for the base object. toSyncEntity maps a
 * VehiclesDomain back into an entity for saving.
 */
package ru.ixvelin.union.vehiclesDetail.data.mapper

import com.example.union_sync_api.entity.VehicleSyncEntity
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.vehicles.data.mapper.toVehiclesDomain
import ru.ixvelin.union.vehicles.domain.entity.VehiclesDomain
import ru.ixvelin.union.vehiclesDetail.domain.entity.VehiclesDetailDomain

internal fun VehicleSyncEntity.toVehiclesDetailDomain(): VehiclesDetailDomain {
    // Each audit entry is added only when its field is non-null, in a fixed order: creation date,
    // creator, update date, updater. For example, an entity with dateInsert and userInserted set
    // but both update fields null yields two entries.
    val info = buildList {
        dateInsert?.let {
            add(
                ObjectInfoDomain(
                    title = R.string.common_date_create,
                    value =  getStringDateFromMillis(it),
                )
            )
        }

        userInserted?.let {
            add(
                ObjectInfoDomain(
                    title = R.string.common_user_create,
                    value =  it,
                )
            )
        }

        updateDate?.let {
            add(
                ObjectInfoDomain(
                    title = R.string.common_date_update,
                    value =  getStringDateFromMillis(it),
                )
            )
        }
        userUpdated?.let {
            add(
                ObjectInfoDomain(
                    title = R.string.common_user_update,
                    value =  it,
                )
            )
        }
    }

    // All four params are always present; a null code, brand or number becomes an empty string,
    // while name is passed through as it is.
    val params = buildList {
        add(ParamDomain(type = ManualType.NAMING, value = this@toVehiclesDetailDomain.name))
        add(ParamDomain(type = ManualType.CODE, value = this@toVehiclesDetailDomain.code.orEmpty()))
        add(ParamDomain(type = ManualType.VEHICLE_BRAND, value = this@toVehiclesDetailDomain.vehicleBrand.orEmpty()))
        add(ParamDomain(type = ManualType.VEHICLE_NUMBER, value = this@toVehiclesDetailDomain.vehicleNumber.orEmpty()))
    }
    return VehiclesDetailDomain(
        vehiclesDomain = this.toVehiclesDomain(),
        listInfo = info,
        params = params
    )
}

/**
 * name is filled from title, as toVehiclesDomain fills title from name.
 */
internal fun VehiclesDomain.toSyncEntity(): VehicleSyncEntity {
    // The id is passed through unchanged, so the entity keeps the identifier it was read or
    // created with.
    return VehicleSyncEntity(
        id = id,
        catalogItemName = catalogItemName,
        name = title,
        code = code,
        userUpdated = userUpdated,
        userInserted = userInserted,
        dateInsert = dateInsert,
        updateDate = updateDate,
        cancel = cancel,
        vehicleBrand = vehicleBrand,
        vehicleNumber = vehicleNumber,
    )
}
