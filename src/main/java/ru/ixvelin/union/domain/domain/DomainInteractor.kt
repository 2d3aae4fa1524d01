/*
 * Forwards the domain list and flag requests to the repository, running each on the IO dispatcher.
 */
package ru.ixvelin.union.domain.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.domain.domain.dependencies.DomainRepository

class DomainInteractor(
    private val repository: DomainRepository,
    private val coreDispatchers: CoreDispatchers
) {
    suspend fun getDomains(): List<String> = withContext(coreDispatchers.io) {
        repository.getDomains()
    }

    /**
     * The repository's exceptions pass through to the caller uncaught.
     */
    suspend fun getUseDomainsFlag(): Boolean = withContext(coreDispatchers.io) {
        repository.getUseDomainsFlag()
    }
}
