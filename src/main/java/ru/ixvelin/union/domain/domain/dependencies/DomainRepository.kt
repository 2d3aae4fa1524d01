/*
 * Supplies a list of domain strings and a flag for whether to use them.
 */
package ru.ixvelin.union.domain.domain.dependencies

interface DomainRepository {
    suspend fun getDomains(): List<String>
    suspend fun getUseDomainsFlag(): Boolean
}
