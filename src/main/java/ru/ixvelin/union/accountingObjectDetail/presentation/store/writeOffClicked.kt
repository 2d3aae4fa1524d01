package ru.ixvelin.union.accountingObjectDetail.presentation.store

import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain

internal suspend fun writeOffClicked(
    accountingObject: AccountingObjectDetailDomain,
    factory: AccountingObjectDetailStoreFactory,
) {
    // No listenAccountingObject call follows here, unlike in the selection handlers.
    factory.interactor.writeOffAccountingObject(
        accountingObject = accountingObject
    )
}
