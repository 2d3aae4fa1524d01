/*
 * Passes a repair-needed click for the given accounting object to the interactor; it changes no
 * store state and publishes nothing.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain

class OnRepairNeedClickedAction(
    private val factory: AccountingObjectDetailStoreFactory,
    private val accountingObject: AccountingObjectDetailDomain
) {
    suspend operator fun invoke() {
        factory.interactor.isNeedRepairAccountingObject(accountingObject)
    }
}
