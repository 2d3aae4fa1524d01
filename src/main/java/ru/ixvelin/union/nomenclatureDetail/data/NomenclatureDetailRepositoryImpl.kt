/*
 * Fetches a nomenclature's detail on the IO dispatcher. It passes the current online-mode flag to
 * the sync API and maps the returned sync entity to the domain model.
 */
package ru.ixvelin.union.nomenclatureDetail.data

import com.example.union_sync_api.data.NomenclatureSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.nomenclatureDetail.data.mapper.toDomain
import ru.ixvelin.union.nomenclatureDetail.domain.dependencies.NomenclatureDetailRepository
import ru.ixvelin.union.nomenclatureDetail.domain.entity.NomenclatureDetailDomain

class NomenclatureDetailRepositoryImpl(
    private val syncApi: NomenclatureSyncApi,
    private val coreDispatchers: CoreDispatchers,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : NomenclatureDetailRepository {

    override suspend fun getNomenclatureById(
        id: String
    ): NomenclatureDetailDomain =
        withContext(coreDispatchers.io) {
            // Online mode is read inside the IO context on every call, so each lookup uses the
            // mode current at that moment.
            val isOnline = isOnlineModeUseCase.execute()
            syncApi.getNomenclatureDetail(id, isOnline).toDomain()
        }
}
