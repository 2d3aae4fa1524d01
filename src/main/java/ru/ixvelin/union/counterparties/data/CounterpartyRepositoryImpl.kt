/*
 * Fetches one page of counterparties from the sync API on the io dispatcher and maps each entry to
 * CounterpartyDomain, keeping its id, catalog item name, name and code.
 */
package ru.ixvelin.union.counterparties.data

import com.example.union_sync_api.data.CounterpartySyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.counterparties.domain.dependencies.CounterpartyRepository
import ru.ixvelin.union.counterparties.domain.entity.CounterpartyDomain

class CounterpartyRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val counterpartySyncApi: CounterpartySyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : CounterpartyRepository {

    override suspend fun getCounterparties(
        textQuery: String?,
        offset: Long?,
        limit: Long?
    ): List<CounterpartyDomain> = withContext(coreDispatchers.io) {
        // Online mode is asked on each call, so a switch applies from the next page on.
        counterpartySyncApi.getCounterparties(
            textQuery = textQuery,
            offset = offset,
            limit = limit,
            isOnlineMode = isOnlineModeUseCase.execute()
        ).map {
            // A null code from the API becomes an empty string, so the domain code is never null.
            CounterpartyDomain(
                id = it.id,
                catalogItemName = it.catalogItemName,
                name = it.name,
                code = it.code.orEmpty()
            )
        }
    }
}
