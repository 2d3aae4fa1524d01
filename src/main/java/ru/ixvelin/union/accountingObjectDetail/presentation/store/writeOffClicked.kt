/*
 * Hands the whole accounting object detail to the interactor for write-off, without dispatching
 * results or publishing labels afterwards.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain

internal suspend fun writeOffClicked(
    accountingObject: AccountingObjectDetailDomain,
    factory: AccountingObjectDetailStoreFactory,
) {
    factory.interactor.writeOffAccountingObject(
        accountingObject = accountingObject
    )
}
