/*
 * Loads nomenclature lists, counts and single items from NomenclatureSyncApi on the io dispatcher
 * and converts sync entities into NomenclatureDomain. Each call reads IsOnlineModeUseCase again
 * and forwards the flag, so a mode switch applies from the next call on. The list and count calls
 * reduce the filter params to one group id with groupId().
 */
package ru.ixvelin.union.nomenclature.data

import com.example.union_sync_api.data.NomenclatureSyncApi
import com.example.union_sync_api.entity.NomenclatureSyncEntity
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.nomenclature.domain.dependencies.NomenclatureRepository
import ru.ixvelin.union.nomenclature.domain.entity.NomenclatureDomain

class NomenclatureRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val nomenclatureSyncApi: NomenclatureSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : NomenclatureRepository {

    /**
     * Pages through nomenclatures and passes offset and limit to the api as given, null included.
     */
    override suspend fun getNomenclatures(
        textQuery: String?,
        params: List<ParamDomain>,
        offset: Long?,
        limit: Long?
    ): List<NomenclatureDomain> = withContext(coreDispatchers.io) {
        nomenclatureSyncApi.getNomenclatures(
            textQuery = textQuery,
            groupId = params.groupId(),
            offset = offset,
            limit = limit,
            isOnlineMode = isOnlineModeUseCase.execute()
        ).map { it.toDomain() }
    }

    /**
     * Only the nested nomenclature of the detail response is mapped to the domain type.
     */
    override suspend fun getNomenclatureById(id: String): NomenclatureDomain = withContext(coreDispatchers.io) {
        nomenclatureSyncApi.getNomenclatureDetail(id, isOnlineModeUseCase.execute()).nomenclature.toDomain()
    }

    /**
     * It takes the same text query and group filter as getNomenclatures, so a count and a list
     * built from equal arguments describe the same selection.
     */
    override suspend fun getNomenclaturesCount(
        textQuery: String?,
        params: List<ParamDomain>
    ): Long = withContext(coreDispatchers.io) {
        nomenclatureSyncApi.getNomenclaturesCount(
            textQuery = textQuery,
            groupId = params.groupId(),
            isOnlineMode = isOnlineModeUseCase.execute()
        )
    }

    /**
     * Returns the id of the first param of type NOMENCLATURE_GROUP. For example, [other, group g1,
     * group g2] gives "g1", and an empty list or one without a group gives null, which is passed
     * on as groupId.
     */
    private fun List<ParamDomain>.groupId() = firstOrNull { it.type == ManualType.NOMENCLATURE_GROUP }?.id

    /**
     * A null code becomes "" because NomenclatureDomain.code is non-null, while barcode stays
     * nullable.
     */
    private fun NomenclatureSyncEntity.toDomain() = NomenclatureDomain(
        id = id,
        catalogItemName = catalogItemName,
        name = name,
        code = code.orEmpty(),
        barcode = barcode
    )
}
