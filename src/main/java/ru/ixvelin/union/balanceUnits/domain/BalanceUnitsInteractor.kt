/*
 * Runs balance unit list and detail lookups against the repository on the io dispatcher from
 * coreDispatchers. Callers can therefore invoke them from any coroutine context without blocking
 * it.
 */
package ru.ixvelin.union.balanceUnits.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.balanceUnits.domain.dependencies.BalanceUnitsRepository
import ru.ixvelin.union.balanceUnits.domain.entity.BalanceUnitsDomain

class BalanceUnitsInteractor(
    private val repository: BalanceUnitsRepository,
    private val coreDispatchers: CoreDispatchers
) {

    suspend fun getBalanceUnits(
        searchQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null
    ): List<BalanceUnitsDomain> = withContext(coreDispatchers.io) {
        // Null search, offset and limit values are forwarded as they are, and the repository
        // decides what they mean.
        repository.getBalanceUnits(searchQuery, offset, limit)
    }

    suspend fun getBalanceUnitDetail(id: String): BalanceUnitsDomain = withContext(coreDispatchers.io) {
        repository.getBalanceUnitDetail(id)
    }
}
