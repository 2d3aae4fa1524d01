/*
 * Suspending reads of a domain list and a use-domains flag.
 */
package com.example.union_sync_api.data

interface ActiveDirectorySyncApi {
    suspend fun getDomains(): List<String>
    suspend fun getUseDomainsFlag(): Boolean
}
