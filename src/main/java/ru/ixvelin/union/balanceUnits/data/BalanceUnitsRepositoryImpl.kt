/*
 * Fetches balance units from the sync API and maps the results to domain objects. Every call reads
 * the current online-mode flag, which the API then receives. The list query moves onto the IO
 * dispatcher.
 */
package ru.ixvelin.union.balanceUnits.data

import com.example.union_sync_api.data.BalanceUnitSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.balanceUnits.data.mapper.map
import ru.ixvelin.union.balanceUnits.domain.dependencies.BalanceUnitsRepository
import ru.ixvelin.union.balanceUnits.domain.entity.BalanceUnitsDomain
import ru.ixvelin.union.balanceUnitsDetail.data.mapper.toDomain
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase

internal class BalanceUnitsRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val balanceUnitSyncApi: BalanceUnitSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : BalanceUnitsRepository {

    override suspend fun getBalanceUnits(
        searchQuery: String?,
        offset: Long?,
        limit: Long?
    ): List<BalanceUnitsDomain> = withContext(coreDispatchers.io) {
        // Null search, offset or limit values pass through unchanged. The online flag is read on
        // every call, so a mode switch affects the next request.
        balanceUnitSyncApi.getBalanceUnits(
            textQuery = searchQuery,
            offset = offset,
            limit = limit,
            isOnlineMode = isOnlineModeUseCase.execute()
        ).map()
    }

    /**
     * This runs on the caller's dispatcher, not coreDispatchers.io. The id is forwarded as is.
     */
    override suspend fun getBalanceUnitDetail(id: String): BalanceUnitsDomain {
        // The !! throws NullPointerException when the API returns null for the id.
        return balanceUnitSyncApi.getBalanceUnitDetail(
            id = id,
            isOnlineMode = isOnlineModeUseCase.execute()
        )!!.toDomain()
    }
}
