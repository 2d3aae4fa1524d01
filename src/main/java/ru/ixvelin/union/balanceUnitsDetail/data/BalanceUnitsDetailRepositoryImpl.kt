/*
 * Fetches the detail of a single balance unit from the sync API on the IO dispatcher and maps it
 * to the domain model, deciding online mode on each call.
 */
package ru.ixvelin.union.balanceUnitsDetail.data

import com.example.union_sync_api.data.BalanceUnitSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.balanceUnitsDetail.data.mapper.toDetailDomain
import ru.ixvelin.union.balanceUnitsDetail.domain.dependencies.BalanceUnitsDetailRepository
import ru.ixvelin.union.balanceUnitsDetail.domain.entity.BalanceUnitsDetailDomain
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase

class BalanceUnitsDetailRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val syncApi: BalanceUnitSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : BalanceUnitsDetailRepository {

    override suspend fun getBalanceUnitById(id: String): BalanceUnitsDetailDomain =
        withContext(coreDispatchers.io) {
            // The online-mode flag is read anew on every lookup, and a null result from the API
            // throws NullPointerException before mapping.
            syncApi.getBalanceUnitDetail(
                id,
                isOnlineModeUseCase.execute()
            )!!.toDetailDomain()
        }
}
