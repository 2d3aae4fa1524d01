/*
 * Declares the storage operations the vehicle-detail domain needs: fetching one vehicle's detail
 * by id, saving an edited vehicle, and creating a vehicle from parameters and a login.
 */
package ru.ixvelin.union.vehiclesDetail.domain.dependencies

import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.vehicles.domain.entity.VehiclesDomain
import ru.ixvelin.union.vehiclesDetail.domain.entity.VehiclesDetailDomain

interface VehiclesDetailRepository {
    suspend fun getVehiclesDetail(id: String): VehiclesDetailDomain

    suspend fun updateVehicle(vehiclesDomain: VehiclesDomain)

    suspend fun createVehicle(
        params: List<ParamDomain>,
        login: String,
    ): VehiclesDomain
}
