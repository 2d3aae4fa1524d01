/*
 * Fetches one counterparty's details through the sync API and maps them into the domain model,
 * passing along whatever isOnlineModeUseCase reports when the call is made.
 */
package ru.ixvelin.union.conterpartyDetail.data

import com.example.union_sync_api.data.CounterpartySyncApi
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.conterpartyDetail.data.mapper.toCounterpartyDetailDomain
import ru.ixvelin.union.conterpartyDetail.domain.dependencies.CounterpartyDetailRepository
import ru.ixvelin.union.conterpartyDetail.domain.entity.CounterpartyDetailDomain

class CounterpartyDetailRepositoryImpl(
    private val syncApi: CounterpartySyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
) : CounterpartyDetailRepository {

    override suspend fun getCounterpartyDetail(id: String): CounterpartyDetailDomain {
        // execute() is read on every call, so a mode change applies to the next request; nothing
        // here catches exceptions, so API or mapping failures reach the caller.
        return syncApi.getCounterpartyDetail(id, isOnlineModeUseCase.execute()).toCounterpartyDetailDomain()
    }
}
