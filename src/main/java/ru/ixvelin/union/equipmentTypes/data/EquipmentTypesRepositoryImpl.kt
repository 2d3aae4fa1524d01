/*
 * Fetches one page of equipment types from the sync API on the IO dispatcher and maps each record
 * to an EquipmentTypesDomain.
 */
package ru.ixvelin.union.equipmentTypes.data

import com.example.union_sync_api.data.EquipmentTypeSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.equipmentTypes.domain.dependencies.EquipmentTypesRepository
import ru.ixvelin.union.equipmentTypes.domain.entity.EquipmentTypesDomain

class EquipmentTypesRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val equipmentTypeSyncApi: EquipmentTypeSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : EquipmentTypesRepository {

    override suspend fun getEquipmentTypes(
        textQuery: String?,
        offset: Long?,
        limit: Long?
    ): List<EquipmentTypesDomain> = withContext(coreDispatchers.io) {
        // The online-mode flag is read anew on every call, so a mode switch takes effect from the
        // next page.
        equipmentTypeSyncApi.getEquipmentTypes(
            textQuery = textQuery,
            offset = offset,
            limit = limit,
            isOnlineMode = isOnlineModeUseCase.execute()
        ).map {
            // A missing name or code becomes an empty string, while id and catalogItemName are
            // passed through as they are.
            EquipmentTypesDomain(
                id = it.id,
                catalogItemName = it.catalogItemName,
                name = it.name.orEmpty(),
                code = it.code.orEmpty()
            )
        }
    }
}
