/*
 * Reads the domain list and the use-domains flag from the Active Directory sync API. Each call
 * runs on the IO dispatcher.
 */
package ru.ixvelin.union.domain.data

import com.example.union_sync_api.data.ActiveDirectorySyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.domain.domain.dependencies.DomainRepository

class DomainRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val activeDirectorySyncApi: ActiveDirectorySyncApi
) : DomainRepository {
    /**
     * The result list and any exception from the API pass through to the caller unchanged.
     */
    override suspend fun getDomains(): List<String> = withContext(coreDispatchers.io) {
        activeDirectorySyncApi.getDomains()
    }

    override suspend fun getUseDomainsFlag(): Boolean = withContext(coreDispatchers.io) {
        activeDirectorySyncApi.getUseDomainsFlag()
    }
}
