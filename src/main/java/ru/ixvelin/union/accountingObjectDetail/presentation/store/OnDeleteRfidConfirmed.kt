/*
 * Removes the RFID from the given accounting object through the interactor; the store state is not
 * changed here.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain

suspend fun onDeleteRfidConfirmed(
    storeFactory: AccountingObjectDetailStoreFactory,
    accountingObject: AccountingObjectDetailDomain
) {
    storeFactory.interactor.removeRfid(accountingObject)
}
