/*
 * Contract for fetching domain plants with optional search text, paging offset and limit.
 */
package ru.ixvelin.union.plants.domain.dependencies

import ru.ixvelin.union.plants.domain.entity.PlantsDomain

interface PlantsRepository {
    suspend fun getPlants(
        searchQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null
    ): List<PlantsDomain>
}
