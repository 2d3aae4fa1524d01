/*
 * Fetches producers from the sync API on the IO dispatcher and maps the result to domain entities.
 * The online mode flag is read again on every call.
 */
package ru.ixvelin.union.producer.data

import com.example.union_sync_api.data.ProducerSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.producer.data.mapper.map
import ru.ixvelin.union.producer.domain.dependencies.ProducerRepository
import ru.ixvelin.union.producer.domain.entity.ProducerDomain

class ProducerRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val producerSyncApi: ProducerSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : ProducerRepository {

    /**
     * A null offset or limit is passed to the API as is.
     */
    override suspend fun getProducers(
        textQuery: String,
        offset: Long?,
        limit: Long?
    ): List<ProducerDomain> = withContext(coreDispatchers.io) {
        // Calling execute inside the call means a change of mode affects the very next fetch. The
        // map after the call turns the API result into ProducerDomain items.
        producerSyncApi.getProducers(
            textQuery = textQuery,
            offset = offset,
            limit = limit,
            isOnlineMode = isOnlineModeUseCase.execute()
        ).map()
    }
}
