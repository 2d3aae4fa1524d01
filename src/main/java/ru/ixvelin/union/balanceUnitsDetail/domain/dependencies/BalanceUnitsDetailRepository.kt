/*
 * Declares the contract for looking up one balance unit's detail by its string id.
 */
package ru.ixvelin.union.balanceUnitsDetail.domain.dependencies

import ru.ixvelin.union.balanceUnitsDetail.domain.entity.BalanceUnitsDetailDomain

interface BalanceUnitsDetailRepository {
    suspend fun getBalanceUnitById(id: String): BalanceUnitsDetailDomain
}
