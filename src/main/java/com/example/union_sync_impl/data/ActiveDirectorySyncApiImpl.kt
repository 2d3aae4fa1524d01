/*
 * Asks the server, on the IO dispatcher, for its Active Directory settings and exposes the domain
 * list and the use flag separately.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.ActiveDirectorySyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.ActiveDirectoryControllerApi

class ActiveDirectorySyncApiImpl(
    private val activeDirectoryControllerApi: ActiveDirectoryControllerApi,
    private val coreDispatchers: CoreDispatchers
) : ActiveDirectorySyncApi {

    override suspend fun getDomains(): List<String> {
        return withContext(coreDispatchers.io) {
            // Each getter sends its own request; a missing body or domain list gives an empty
            // list.
            activeDirectoryControllerApi.apiActiveDirectoryUseGet().body()?.domains.orEmpty()
        }
    }

    override suspend fun getUseDomainsFlag(): Boolean {
        return withContext(coreDispatchers.io) {
            // A missing body or flag reads as false.
            activeDirectoryControllerApi.apiActiveDirectoryUseGet().body()?.use == true
        }
    }
}
