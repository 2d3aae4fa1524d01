/*
 * Loads plants on the IO dispatcher from the sync API, passing search, paging and the current
 * online mode, then maps the results to domain objects.
 */
package ru.ixvelin.union.plants.data

import com.example.union_sync_api.data.PlantSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.plants.data.mapper.map
import ru.ixvelin.union.plants.domain.dependencies.PlantsRepository
import ru.ixvelin.union.plants.domain.entity.PlantsDomain

class PlantsRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val plantsSyncApi: PlantSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : PlantsRepository {

    override suspend fun getPlants(
        searchQuery: String?,
        offset: Long?,
        limit: Long?
    ): List<PlantsDomain> {
        return withContext(coreDispatchers.io) {
            // Checked on every call, so a mode switch affects the next request.
            val isOnline = isOnlineModeUseCase.execute()
            // A null query becomes an empty string; a null offset or limit is passed on as null.
            plantsSyncApi.getPlants(
                searchQuery.orEmpty(),
                offset,
                limit,
                isOnline
            ).map()
        }
    }
}
