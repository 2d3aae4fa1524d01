/*
 * Removes an accounting object by id through the document interactor and dispatches the returned
 * list as the executor's result.
 */
package ru.ixvelin.union.transit.presentation.store

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

internal suspend inline fun TransitStoreFactory.TransitExecutor.deleteAccountingObject(
    accountingObjectId: String,
    accountingObjects: List<AccountingObjectDomain>,
    factory: TransitStoreFactory,
) {
    val newAccountingObjects =
        factory.documentCreateInteractor.deleteAccountingObject(accountingObjectId, accountingObjects)
    // State takes the list the interactor returns, not the passed-in list.
    dispatch(TransitStoreFactory.Result.AccountingObjects(newAccountingObjects))
}
