/*
 * Wraps a detail flow so collectors receive items whose additional info has passed the
 * interactor's permission check.
 */
package ru.ixvelin.union.accountingObjectDetail.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain

internal class AccountingObjectFlowMap(
    private val flow: Flow<AccountingObjectDetailDomain>,
    private val interactor: AccountingObjectDetailInteractor,
) : Flow<AccountingObjectDetailDomain> {

    /**
     * Nothing runs until collected, and each collection subscribes upstream afresh through a new
     * wrapping collector.
     */
    override suspend fun collect(collector: FlowCollector<AccountingObjectDetailDomain>) =
        flow.collect(
            AccountingObjectFlowMapCollector(
                collector = collector,
                interactor = interactor,
            )
        )
}
