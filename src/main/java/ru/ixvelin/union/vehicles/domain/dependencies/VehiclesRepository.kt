/*
 * Source of domain vehicles, filtered by an optional search query and paged by offset and limit.
 */
package ru.ixvelin.union.vehicles.domain.dependencies

import ru.ixvelin.union.vehicles.domain.entity.VehiclesDomain

interface VehiclesRepository {
    suspend fun getVehicles(
        searchQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null
    ): List<VehiclesDomain>
}
