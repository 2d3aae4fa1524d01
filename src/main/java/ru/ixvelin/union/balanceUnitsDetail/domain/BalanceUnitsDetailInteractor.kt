/*
 * Loads a balance unit's detail through the repository, moving the suspending call onto the IO
 * dispatcher supplied by CoreDispatchers.
 */
package ru.ixvelin.union.balanceUnitsDetail.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.balanceUnitsDetail.domain.dependencies.BalanceUnitsDetailRepository
import ru.ixvelin.union.balanceUnitsDetail.domain.entity.BalanceUnitsDetailDomain

class BalanceUnitsDetailInteractor(
    private val repository: BalanceUnitsDetailRepository,
    private val coreDispatchers: CoreDispatchers
) {
    /**
     * Returns the repository result as is; any exception it throws propagates to the caller.
     */
    suspend fun getBalanceUnitDetail(id: String): BalanceUnitsDetailDomain =
        withContext(coreDispatchers.io) {
            repository.getBalanceUnitById(id)
        }
}
