/*
 * Fetches one store's detail by id from the sync API on the io dispatcher and maps it to the
 * domain model.
 */
package ru.ixvelin.union.storesDetail.data

import com.example.union_sync_api.data.StoreSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.storesDetail.data.mapper.toDomain
import ru.ixvelin.union.storesDetail.domain.dependencies.StoresDetailRepository
import ru.ixvelin.union.storesDetail.domain.entity.StoresDetailDomain

class StoresDetailRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val syncApi: StoreSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
) : StoresDetailRepository {

    /**
     * Both the online-mode check and the API call run on the io dispatcher, and API errors are not
     * caught here, so they reach the caller.
     */
    override suspend fun getStoreById(id: String): StoresDetailDomain = withContext(coreDispatchers.io) {
        val data = syncApi.getStoreDetail(
            id,
            isOnlineModeUseCase.execute(),
        )
        data.toDomain()
    }
}
