/*
 * Declares the source that balance units are read from: a filtered, paged list, or a single unit
 * looked up by id.
 */
package ru.ixvelin.union.balanceUnits.domain.dependencies

import ru.ixvelin.union.balanceUnits.domain.entity.BalanceUnitsDomain

interface BalanceUnitsRepository {

    suspend fun getBalanceUnits(
        searchQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null
    ): List<BalanceUnitsDomain>

    suspend fun getBalanceUnitDetail(id: String): BalanceUnitsDomain
}
