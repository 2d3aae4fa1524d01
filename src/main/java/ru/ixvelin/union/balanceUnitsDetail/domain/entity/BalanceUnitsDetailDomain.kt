/*
 * Holds a balance unit's detail as an ordered list of titled info rows.
 */
package ru.ixvelin.union.balanceUnitsDetail.domain.entity

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

data class BalanceUnitsDetailDomain(
    val listInfo: List<ObjectInfoDomain>
)
