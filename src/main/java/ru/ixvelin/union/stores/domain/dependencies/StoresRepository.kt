/*
 * Declares the store lookup the domain layer depends on, with every parameter optional and
 * nullable.
 */
package ru.ixvelin.union.stores.domain.dependencies

import ru.ixvelin.union.stores.domain.entity.StoresDomain

interface StoresRepository {

    suspend fun getStores(
        searchQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null
    ): List<StoresDomain>
}
