/*
 * Declares suspend listing, detail, create and update operations for vehicles, each choosing the
 * mode per call; createVehicle returns a VehicleSyncEntity while updateVehicle returns nothing.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.VehicleSyncEntity

interface VehiclesSyncApi {

    suspend fun getVehicles(
        textQuery: String?,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<VehicleSyncEntity>

    suspend fun getVehicleDetail(id: String, isOnlineMode: Boolean): VehicleSyncEntity

    suspend fun createVehicle(
        vehicle: VehicleSyncEntity,
        isOnlineMode: Boolean
    ): VehicleSyncEntity

    suspend fun updateVehicle(isOnlineMode: Boolean, vehicle: VehicleSyncEntity)


}
