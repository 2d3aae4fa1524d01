/*
 * Holds the titled rows shown for a counterparty; defaults to none.
 */
package ru.ixvelin.union.conterpartyDetail.domain.entity

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

data class CounterpartyDetailDomain(
    val listInfo: List<ObjectInfoDomain> = emptyList()
)
