/*
 * Contract the interactor uses to load a store's detail model by id.
 */
package ru.ixvelin.union.storesDetail.domain.dependencies

import ru.ixvelin.union.storesDetail.domain.entity.StoresDetailDomain

interface StoresDetailRepository {
    suspend fun getStoreById(id: String): StoresDetailDomain
}
