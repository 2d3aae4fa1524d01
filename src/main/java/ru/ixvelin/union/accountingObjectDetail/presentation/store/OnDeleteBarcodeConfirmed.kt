/*
 * Removes the barcode from the given accounting object through the store factory's interactor;
 * nothing is dispatched to the store here.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain

suspend fun onDeleteBarcodeConfirmed(
    storeFactory: AccountingObjectDetailStoreFactory,
    accountingObject: AccountingObjectDetailDomain
) {
    storeFactory.interactor.removeBarcode(accountingObject)
}
