/*
 * The source the counterparty list pages through: a text filter, an offset and a page size.
 */
package ru.ixvelin.union.counterparties.domain.dependencies

import ru.ixvelin.union.counterparties.domain.entity.CounterpartyDomain

interface CounterpartyRepository {
    suspend fun getCounterparties(textQuery: String?, offset: Long?, limit: Long?): List<CounterpartyDomain>
}
