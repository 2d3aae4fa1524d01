/*
 * Fetches a store's detail model by id from the repository, running the call on the IO dispatcher
 * rather than the caller's context.
 */
package ru.ixvelin.union.storesDetail.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.storesDetail.domain.dependencies.StoresDetailRepository
import ru.ixvelin.union.storesDetail.domain.entity.StoresDetailDomain

class StoresDetailInteractor(
    private val repository: StoresDetailRepository,
    private val coreDispatchers: CoreDispatchers,
) {
    suspend fun getStoreDetail(id: String): StoresDetailDomain = withContext(coreDispatchers.io) {
        repository.getStoreById(id)
    }
}
