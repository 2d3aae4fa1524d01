/*
 * Domain contract for loading a counterparty's detail rows by id, suspending until ready.
 */
package ru.ixvelin.union.conterpartyDetail.domain.dependencies

import ru.ixvelin.union.conterpartyDetail.domain.entity.CounterpartyDetailDomain

interface CounterpartyDetailRepository {

    suspend fun getCounterpartyDetail(id: String): CounterpartyDetailDomain
}
