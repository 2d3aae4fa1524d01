/*
 * Sits between an upstream detail flow and the real collector, rewriting each item before passing
 * it on.
 */
package ru.ixvelin.union.accountingObjectDetail.domain

import kotlinx.coroutines.flow.FlowCollector

import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain

internal class AccountingObjectFlowMapCollector(
    private val collector: FlowCollector<AccountingObjectDetailDomain>,
    private val interactor: AccountingObjectDetailInteractor,
) : FlowCollector<AccountingObjectDetailDomain> {

    override suspend fun emit(value: AccountingObjectDetailDomain) {
        // Forwards a copy in which only additionallyInfo is swapped for the list the interactor's
        // permission check returns.
        collector.emit(
            value.copy(
                additionallyInfo = interactor.checkAdditionalListPermissions(value.additionallyInfo)
            )
        )
    }
}
