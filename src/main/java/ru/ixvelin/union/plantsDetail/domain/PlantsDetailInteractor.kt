/*
 * Moves the repository lookup onto the io dispatcher so callers can await it from the main thread;
 * the result passes through unchanged.
 */
package ru.ixvelin.union.plantsDetail.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.plantsDetail.domain.dependencies.PlantsDetailRepository

class PlantsDetailInteractor(
    private val repository: PlantsDetailRepository,
    private val coreDispatchers: CoreDispatchers
) {
    suspend fun getPlantDetail(id: String) = withContext(coreDispatchers.io) { repository.getPlantById(id = id) }
}
