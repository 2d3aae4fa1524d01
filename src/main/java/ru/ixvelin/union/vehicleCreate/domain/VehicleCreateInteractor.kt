/*
 * Holds the domain steps of creating a vehicle: replacing one form parameter in a list, and
 * sending the finished list to the repository with the user's login.
 */
package ru.ixvelin.union.vehicleCreate.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.vehicles.domain.entity.VehiclesDomain
import ru.ixvelin.union.vehiclesDetail.domain.dependencies.VehiclesDetailRepository

class VehicleCreateInteractor(
    private val coreDispatchers: CoreDispatchers,
    private val vehiclesDetailRepository: VehiclesDetailRepository,
    private val authMainInteractor: AuthMainInteractor
) {

    suspend fun changeVehicleCreateParam(
        params: List<ParamDomain>,
        param: ParamDomain
    ): List<ParamDomain> = withContext(coreDispatchers.io) {
        params.toMutableList().apply {
            // The result is a copy in which the first entry of the same type is replaced. That
            // type must already be present, because otherwise indexOfFirst gives -1 and the write
            // throws.
            val indexToReplace = params.indexOfFirst { it.type == param.type }
            this[indexToReplace] = param
        }
    }

    /**
     * A null login is sent as an empty string.
     */
    suspend fun createVehicle(params: List<ParamDomain>): VehiclesDomain =
        vehiclesDetailRepository.createVehicle(params, authMainInteractor.getLogin().orEmpty())
}
