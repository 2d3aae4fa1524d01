/*
 * Repository that turns vehicle detail reads, creates and updates into calls on VehiclesSyncApi.
 * Each method asks IsOnlineModeUseCase for the current mode just before its API call and passes it
 * on as isOnlineMode, so the mode is read fresh on every call and never cached. Entities coming
 * back are turned into domain types by the mappers in this module, and updates go the other way
 * through toSyncEntity.
 */
package ru.ixvelin.union.vehiclesDetail.data

import com.example.union_sync_api.data.VehiclesSyncApi
import com.example.union_sync_api.entity.VehicleSyncEntity
import java.util.UUID
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getParamValue
import ru.ixvelin.union.vehicles.data.mapper.toVehiclesDomain
import ru.ixvelin.union.vehicles.domain.entity.VehiclesDomain
import ru.ixvelin.union.vehiclesDetail.data.mapper.toSyncEntity
import ru.ixvelin.union.vehiclesDetail.data.mapper.toVehiclesDetailDomain
import ru.ixvelin.union.vehiclesDetail.domain.dependencies.VehiclesDetailRepository
import ru.ixvelin.union.vehiclesDetail.domain.entity.VehiclesDetailDomain

internal class VehiclesDetailRepositoryImpl(
    private val vehiclesSyncApi: VehiclesSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : VehiclesDetailRepository {

    override suspend fun getVehiclesDetail(
        id: String
    ): VehiclesDetailDomain {
        // The mode is fetched on each call, so a switch between online and offline affects the
        // very next request.
        val isOnline = isOnlineModeUseCase.execute()
        val result = vehiclesSyncApi.getVehicleDetail(
            id = id,
            isOnlineMode = isOnline
        )
        // The mapper builds the detail view from this one entity: the VehiclesDomain, the audit
        // info list and the editable params.
        return result.toVehiclesDetailDomain()
    }

    override suspend fun createVehicle(
        params: List<ParamDomain>,
        login: String
    ): VehiclesDomain {

        // The id is generated on the device, so the record has one before any sync. NAMING fills
        // both catalogItemName and name: a missing name becomes an empty string, while brand and number stay
        // null. The two timestamps are read separately and may differ by a millisecond.
        val entity = VehicleSyncEntity(
            id = UUID.randomUUID().toString(),
            catalogItemName = params.getParamValue(ManualType.NAMING).orEmpty(),
            name = params.getParamValue(ManualType.NAMING).orEmpty(),
            vehicleBrand = params.getParamValue(ManualType.VEHICLE_BRAND),
            vehicleNumber = params.getParamValue(ManualType.VEHICLE_NUMBER),
            userUpdated = login,
            userInserted = login,
            dateInsert = System.currentTimeMillis(),
            updateDate = System.currentTimeMillis()
        )
        // The mode is read only after the entity is built; the entity the API returns, not the
        // local one, is what gets mapped.
        val isOnline = isOnlineModeUseCase.execute()
        return vehiclesSyncApi.createVehicle(
            vehicle = entity,
            isOnlineMode = isOnline
        ).toVehiclesDomain()
    }

    override suspend fun updateVehicle(
        vehiclesDomain: VehiclesDomain
    ) {
        val isOnline = isOnlineModeUseCase.execute()
        // Nothing is returned; toSyncEntity fills the entity's name from the domain title.
        vehiclesSyncApi.updateVehicle(
            isOnlineMode = isOnline,
            vehicle = vehiclesDomain.toSyncEntity()
        )
    }
}
