/*
 * Loads one producer's details: it reads the current mode from the online-mode use case, passes it
 * with the id to the sync API, and maps the returned sync entity to the domain model.
 */
package ru.ixvelin.union.producerDetail.data

import com.example.union_sync_api.data.ProducerSyncApi
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.producerDetail.data.mapper.toDomain
import ru.ixvelin.union.producerDetail.domain.dependencies.ProducerDetailRepository
import ru.ixvelin.union.producerDetail.domain.entity.ProducerDetailDomain

class ProducerDetailRepositoryImpl(
    private val syncApi: ProducerSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
): ProducerDetailRepository {

    override suspend fun getProducerById(id: String): ProducerDetailDomain {
        // The mode is read on every call, so a mode change applies to the next lookup.
        val mode = isOnlineModeUseCase.execute()
        return syncApi.getProducerDetail(id, mode).toDomain()
    }
}
