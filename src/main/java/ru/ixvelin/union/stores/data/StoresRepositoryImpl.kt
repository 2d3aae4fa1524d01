/*
 * Fetches stores from the sync API on the IO dispatcher and maps them to domain models, reading
 * the online-mode flag afresh on each call.
 */
package ru.ixvelin.union.stores.data

import com.example.union_sync_api.data.StoreSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.stores.data.mapper.map
import ru.ixvelin.union.stores.domain.dependencies.StoresRepository
import ru.ixvelin.union.stores.domain.entity.StoresDomain

class StoresRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val storesSyncApi: StoreSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : StoresRepository {

    override suspend fun getStores(
        searchQuery: String?,
        offset: Long?,
        limit: Long?
    ): List<StoresDomain> =
        withContext(coreDispatchers.io) {
            // A null search query goes out as an empty string, while offset and limit pass through
            // unchanged, null included.
            storesSyncApi.getStores(
                searchQuery.orEmpty(),
                offset,
                limit,
                isOnlineModeUseCase.execute()
            ).map()
        }
}
