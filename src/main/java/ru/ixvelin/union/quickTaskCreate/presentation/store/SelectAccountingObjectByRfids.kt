/*
 * Looks up an accounting object from a list of RFID tags. A found object is dispatched as an
 * AccountingObject result, and a null result publishes a ShowMessage label with the RFID error
 * text.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.store

import ru.ixvelin.union.R.string

internal suspend fun QuickTasksCreateStoreFactory.QuickTaskCreateExecutor.selectAccountingObjectByRfids(
  rfids: List<String>, factory: QuickTasksCreateStoreFactory
) {
  // An empty tag list returns at once, so no lookup runs and no message is shown.
  if(rfids.isEmpty()) return
  val accountingObject = factory.quickTaskCreateInteractor.getAccountingObjectByRfids(rfids)

  if(accountingObject == null){
    publish(QuickTasksCreateStore.Label.ShowMessage(
      factory.errorInteractor.getMessageByResId(string.common_rfid_error)
    ))
  } else {
    dispatch(QuickTasksCreateStoreFactory.Result.AccountingObject(accountingObject))
  }

}
