/*
 * Loads one plant's detail on the IO dispatcher. It asks the online-mode use case for the current
 * mode and passes that flag with the id to the sync API, which picks the source. It then maps the
 * returned entity to the domain model.
 */
package ru.ixvelin.union.plantsDetail.data

import com.example.union_sync_api.data.PlantSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.plantsDetail.data.mapper.toDomain
import ru.ixvelin.union.plantsDetail.domain.dependencies.PlantsDetailRepository
import ru.ixvelin.union.plantsDetail.domain.entity.PlantsDetailDomain

class PlantsDetailRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val syncApi: PlantSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : PlantsDetailRepository {

    override suspend fun getPlantById(id: String): PlantsDetailDomain {
        return withContext(coreDispatchers.io) {
            // The mode is read on every call, so a mode switch affects the next load without
            // rebuilding the repository.
            val isOnline = isOnlineModeUseCase.execute()
            val detailEntity = syncApi.getPlantDetail(id, isOnline)
            detailEntity.toDomain()
        }
    }
}
