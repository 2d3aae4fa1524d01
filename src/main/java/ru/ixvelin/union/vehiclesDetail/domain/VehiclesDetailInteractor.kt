/*
 * Runs vehicle-detail reads and updates on the IO dispatcher and leaves storage to the repository.
 * An update reads the editable values from a parameter list, writes them into a copy of the given
 * vehicle along with the current login and time, and saves that copy through the repository.
 */
package ru.ixvelin.union.vehiclesDetail.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getParamValue
import ru.ixvelin.union.vehicles.domain.entity.VehiclesDomain
import ru.ixvelin.union.vehiclesDetail.domain.dependencies.VehiclesDetailRepository
import ru.ixvelin.union.vehiclesDetail.domain.entity.VehiclesDetailDomain

class VehiclesDetailInteractor(
    private val repository: VehiclesDetailRepository,
    private val coreDispatchers: CoreDispatchers,
    private val authMainInteractor: AuthMainInteractor
) {

    /**
     * Switches to the IO dispatcher and returns whatever the repository yields for this id.
     */
    suspend fun getVehiclesDetail(id: String) = withContext(coreDispatchers.io) {
        repository.getVehiclesDetail(
            id = id
        )
    }

    suspend fun updateVehicleDetail(
        vehiclesDomain: VehiclesDomain,
        params: List<ParamDomain>
    ) = withContext(coreDispatchers.io) {
        // A null result from getParamValue becomes an empty string, so that field is saved blank
        // instead of keeping the vehicle's previous value.
        val name = params.getParamValue(type = ManualType.NAMING).orEmpty()
        val code = params.getParamValue(type = ManualType.CODE).orEmpty()
        val shortName = params.getParamValue(type = ManualType.NAMING).orEmpty()
        val brand = params.getParamValue(type = ManualType.VEHICLE_BRAND).orEmpty()
        val number = params.getParamValue(type = ManualType.VEHICLE_NUMBER).orEmpty()
        // copy keeps every other field of the passed vehicle unchanged; updateDate is epoch
        // milliseconds at the time of the call.
        repository.updateVehicle(
            vehiclesDomain = vehiclesDomain.copy(
                catalogItemName = name,
                code = code,
                title = shortName,
                vehicleBrand = brand,
                vehicleNumber = number,
                userUpdated = authMainInteractor.getLogin(),
                updateDate = System.currentTimeMillis()
            )
        )
    }
}
