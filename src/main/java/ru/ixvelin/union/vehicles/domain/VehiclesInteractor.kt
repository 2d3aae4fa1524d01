/*
 * Domain entry point for reading vehicles: it passes the search and paging arguments unchanged to
 * the repository, nulls included, and runs that call on the io dispatcher.
 */
package ru.ixvelin.union.vehicles.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.vehicles.domain.dependencies.VehiclesRepository
import ru.ixvelin.union.vehicles.domain.entity.VehiclesDomain

class VehiclesInteractor(
    private val repository: VehiclesRepository,
    private val coreDispatchers: CoreDispatchers
) {

    suspend fun getVehicles(
        searchQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null
    ): List<VehiclesDomain> {
        // Moves the repository call off the caller's dispatcher, so callers may suspend here from
        // any context.
        return withContext(coreDispatchers.io) {
            repository.getVehicles(searchQuery, offset, limit)
        }
    }
}
