/*
 * Loads fixed asset classes from the sync API on the I/O dispatcher and converts the results to
 * domain objects. The online-mode flag is read on every call, so each query follows the mode
 * current at that moment rather than a cached one.
 */
package ru.ixvelin.union.fixedAssetsClasses.data

import com.example.union_sync_api.data.FixedAssetsClassesSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.fixedAssetsClasses.domen.dependencies.FixedAssetsClassRepository
import ru.ixvelin.union.fixedAssetsClasses.domen.entity.FixedAssetsClassDomain

class FixedAssetsClassesRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val fixedAssetsClassesSyncApi: FixedAssetsClassesSyncApi
) : FixedAssetsClassRepository {

    /**
     * The text query, offset and limit pass through unchanged; null offset or limit are handed to
     * the sync API as they are.
     */
    override suspend fun getFixedAssetsClasses(
        textQuery: String,
        offset: Long?,
        limit: Long?
    ): List<FixedAssetsClassDomain> = withContext(coreDispatchers.io) {
        // The online-mode flag is the fourth argument, passed by position after the named ones.
        fixedAssetsClassesSyncApi.getFixedAssetsClasses(
            textQuery = textQuery,
            offset = offset,
            limit = limit,
            isOnlineModeUseCase.execute()
        ).map()
    }
}
