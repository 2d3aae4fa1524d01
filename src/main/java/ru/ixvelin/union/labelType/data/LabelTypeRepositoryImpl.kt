/*
 * Fetches one page of label types through the sync API on the IO dispatcher and maps each result
 * to the domain model. It reads the online mode flag on every call and passes it on.
 */
package ru.ixvelin.union.labelType.data

import com.example.union_sync_api.data.LabelTypeSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.labelType.domain.dependencies.LabelTypeRepository
import ru.ixvelin.union.labelType.domain.entity.LabelTypeDomain

class LabelTypeRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val labelTypeSyncApi: LabelTypeSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : LabelTypeRepository {

    /**
     * A null offset or limit is passed through unchanged. The list store always passes an offset
     * and the shared page size.
     */
    override suspend fun getLabelTypes(
        textQuery: String?,
        offset: Long?,
        limit: Long?
    ): List<LabelTypeDomain> = withContext(coreDispatchers.io) {
        labelTypeSyncApi.getLabelTypes(
            textQuery = textQuery,
            offset = offset,
            limit = limit,
            isOnlineMode = isOnlineModeUseCase.execute()
        ).map {
            // A null name falls back to the catalog item name, and a null code becomes an empty
            // string. For example, a name of null with a catalog item name of "Tag" gives the name
            // "Tag".
            LabelTypeDomain(
                id = it.id,
                catalogItemName = it.catalogItemName,
                name = it.name ?: it.catalogItemName,
                code = it.code.orEmpty()
            )
        }
    }
}
