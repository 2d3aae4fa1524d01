/*
 * Builds a suspend action that, when run, hands the inventory document and the accounting objects
 * flagged for server sending to the interactor's record update.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain

private fun InventoryAccountingObjectStoreFactory.saveInventoryAction(
  inventoryDocument: InventoryCreateDomain,
  accountingObjects: List<AccountingObjectDomain>,
): suspend () -> Unit = {
  val sendAccountingObjects = accountingObjects.filter { it.isSendToServer }
  inventoryAccountingObjectInteractor.updateRecords(inventoryDocument, sendAccountingObjects)
}
