/*
 * Gives callers a store lookup with optional search, offset and limit, delegating to the
 * repository on the IO dispatcher.
 */
package ru.ixvelin.union.stores.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.stores.domain.dependencies.StoresRepository
import ru.ixvelin.union.stores.domain.entity.StoresDomain

class StoresInteractor(
    private val repository: StoresRepository,
    private val coreDispatchers: CoreDispatchers
) {

    /**
     * Omitted arguments default to null and reach the repository unchanged.
     */
    suspend fun getStores(
        searchQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null
    ): List<StoresDomain> = withContext(coreDispatchers.io) {
        repository.getStores(searchQuery, offset, limit)
    }
}
