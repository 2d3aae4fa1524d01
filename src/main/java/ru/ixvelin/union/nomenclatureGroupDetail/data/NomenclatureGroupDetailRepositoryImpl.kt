package ru.ixvelin.union.nomenclatureGroupDetail.data

import com.example.union_sync_api.data.NomenclatureGroupSyncApi
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.nomenclatureGroupDetail.data.mapper.toDomain
import ru.ixvelin.union.nomenclatureGroupDetail.domain.dependencies.NomenclatureGroupDetailRepository
import ru.ixvelin.union.nomenclatureGroupDetail.domain.entity.NomenclatureGroupDetailDomain

class NomenclatureGroupDetailRepositoryImpl(
    private val syncApi: NomenclatureGroupSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : NomenclatureGroupDetailRepository {

    override suspend fun getNomenclatureGroupById(id: String): NomenclatureGroupDetailDomain {
        // The online-mode flag is read again on every call, so each lookup passes the sync API the
        // mode in effect at that moment.
        return syncApi.getNomenclatureGroupDetail(id, isOnlineModeUseCase.execute()).toDomain()
    }
}
