/*
 * Bundles a vehicle with its related object info and parameter lists; both lists default to empty
 * when not given.
 */
package ru.ixvelin.union.vehiclesDetail.domain.entity

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.vehicles.domain.entity.VehiclesDomain

data class VehiclesDetailDomain(
    val vehiclesDomain: VehiclesDomain,
    val listInfo: List<ObjectInfoDomain> = emptyList(),
    val params: List<ParamDomain> = emptyList()
)
