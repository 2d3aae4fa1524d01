/*
 * Domain entry point for fetching fixed asset classes, which forwards search and paging arguments
 * to the repository on the I/O dispatcher.
 */
package ru.ixvelin.union.fixedAssetsClasses.domen

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.fixedAssetsClasses.domen.dependencies.FixedAssetsClassRepository

class FixedAssetsClassesInteractor(
    private val coreDispatchers: CoreDispatchers,
    private val repository: FixedAssetsClassRepository
) {

    /**
     * Called with no arguments, it sends an empty query and null offset and limit to the
     * repository.
     */
    suspend fun getFixedAssetsClasses(
        searchQuery: String = "",
        offset: Long? = null,
        limit: Long? = null
    ) = withContext(coreDispatchers.io) {
        repository.getFixedAssetsClasses(
            textQuery = searchQuery,
            offset = offset,
            limit =  limit
        )
    }
}
