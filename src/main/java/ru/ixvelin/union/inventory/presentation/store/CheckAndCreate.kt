/*
 * Checks the inventory state before creating a document: missing mandatory parameters or an empty
 * item list each dispatch a dialog result and return early; otherwise the executor creates it.
 */
package ru.ixvelin.union.inventory.presentation.store

import ru.ixvelin.union.alertType.AlertType

internal suspend fun checkAndCreate(
  factory: InventoryStoreFactory,
  getState: () -> InventoryStore.State,
  executor: InventoryStoreFactory.InventoryExecutor
) {
  val isAllFieldsHaveValue = factory.inventoryInteractor.checkMandatoryParams(
    params = getState().params,
    inventoryLocationParams = getState().inventoryLocationParams,
  )
  if (!isAllFieldsHaveValue) {
    executor.dispatch(InventoryStoreFactory.Result.DialogType(AlertType.MANDATORY_FIELDS))
    return
  }
  
  // Creation needs at least one accounting object or nomenclature; the list-item dialog shows only
  // when both lists are empty.
  if (getState().accountingObjectList.isEmpty() &&
    getState().inventoryNomenclatures.isEmpty()
  ) {
    executor.dispatch(InventoryStoreFactory.Result.DialogType(AlertType.LIST_ITEM))
    return
  }
  
  executor.createInventoryDocument(getState)
}
