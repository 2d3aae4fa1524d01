/*
 * Fetches pages of nomenclature groups from NomenclatureGroupSyncApi on the io dispatcher. It
 * reads the online-mode flag again on each call and maps every entity into
 * NomenclatureGroupDomain.
 */
package ru.ixvelin.union.nomenclatureGroup.data

import com.example.union_sync_api.data.NomenclatureGroupSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.nomenclatureGroup.domain.dependencies.NomenclatureGroupRepository
import ru.ixvelin.union.nomenclatureGroup.domain.entity.NomenclatureGroupDomain

class NomenclatureGroupRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val nomenclatureGroupSyncApi: NomenclatureGroupSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : NomenclatureGroupRepository {

    /**
     * Unlike the nomenclature repository, this takes no params and so has no group filter. Offset
     * and limit are forwarded as given, null included.
     */
    override suspend fun getNomenclatureGroups(
        textQuery: String?,
        offset: Long?,
        limit: Long?
    ): List<NomenclatureGroupDomain> = withContext(coreDispatchers.io) {
        nomenclatureGroupSyncApi.getNomenclatureGroups(
            textQuery = textQuery,
            offset = offset,
            limit = limit,
            isOnlineMode = isOnlineModeUseCase.execute()
        ).map {
            // A null code becomes "" to fit the non-null domain field.
            NomenclatureGroupDomain(
                id = it.id,
                catalogItemName = it.catalogItemName,
                name = it.name,
                code = it.code.orEmpty()
            )
        }
    }
}
