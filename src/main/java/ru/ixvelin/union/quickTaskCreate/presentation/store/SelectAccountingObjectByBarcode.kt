/*
 * Looks up an accounting object by barcode. A match is dispatched as an AccountingObject result,
 * and no match publishes a ShowMessage label with the barcode error text.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.store

import ru.ixvelin.union.R.string

internal suspend fun QuickTasksCreateStoreFactory.QuickTaskCreateExecutor.selectAccountingObjectByBarcode(
  factory: QuickTasksCreateStoreFactory,
  barcode: String,
) {
  val accountingObject = factory.quickTaskCreateInteractor.getAccountingObjectByBarcode(barcode)
  if(accountingObject == null){
    publish(QuickTasksCreateStore.Label.ShowMessage(
      factory.errorInteractor.getMessageByResId(string.common_barcode_error)))
  } else {
    dispatch(QuickTasksCreateStoreFactory.Result.AccountingObject(accountingObject))
  }
}
