/*
 * Supplies the three parameters of the create-vehicle form, where only the name is mandatory, and
 * turns a vehicle into a parameter of a given type that carries its name and id.
 */
package ru.ixvelin.union.vehicleCreate.data

import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.vehicles.domain.entity.VehiclesDomain

fun getVehicleCreateParams(): List<ParamDomain> = listOf(
    ParamDomain(
        type = ManualType.NAMING,
        isMandatory = true
    ),
    ParamDomain(
        type = ManualType.VEHICLE_BRAND
    ),
    ParamDomain(
        type = ManualType.VEHICLE_NUMBER
    ),
)

fun VehiclesDomain.toParamDomain(type: ManualType) = ParamDomain(
    value = this.catalogItemName,
    id = this.id,
    type = type
)
