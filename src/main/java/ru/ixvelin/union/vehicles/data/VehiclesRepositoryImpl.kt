package ru.ixvelin.union.vehicles.data

import com.example.union_sync_api.data.VehiclesSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.vehicles.data.mapper.map
import ru.ixvelin.union.vehicles.domain.dependencies.VehiclesRepository
import ru.ixvelin.union.vehicles.domain.entity.VehiclesDomain

class VehiclesRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val vehiclesSyncApi: VehiclesSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : VehiclesRepository {

    override suspend fun getVehicles(
        searchQuery: String?,
        offset: Long?,
        limit: Long?
    ): List<VehiclesDomain> =
        withContext(coreDispatchers.io) {
            // The online flag is read on every call, so a mode switch applies to the next request.
            // A null query goes as an empty one; null offset and limit pass through unchanged.
            vehiclesSyncApi.getVehicles(
                textQuery = searchQuery.orEmpty(),
                offset = offset,
                limit = limit,
                isOnlineMode = isOnlineModeUseCase.execute()
            ).map()
        }

}
