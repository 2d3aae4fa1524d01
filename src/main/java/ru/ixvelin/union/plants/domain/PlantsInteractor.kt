/*
 * Domain entry point for plant lists: it runs on the IO dispatcher and forwards the search and
 * paging arguments unchanged to the repository.
 */
package ru.ixvelin.union.plants.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.plants.domain.dependencies.PlantsRepository
import ru.ixvelin.union.plants.domain.entity.PlantsDomain

class PlantsInteractor(
    private val repository: PlantsRepository,
    private val coreDispatchers: CoreDispatchers
) {
    /**
     * Every argument defaults to null, so callers may leave out search or paging.
     */
    suspend fun getPlants(
        searchQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null
    ): List<PlantsDomain> {
        return withContext(coreDispatchers.io) {
            repository.getPlants(
                searchQuery,
                offset,
                limit
            )
        }
    }
}
