/*
 * Builds a suspend action that, when run, publishes the message as an Error label.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

private fun InventoryAccountingObjectStoreFactory.InventoryCreateExecutor.showToastAction(
  message: String,
): suspend () -> Unit = {
  publish(InventoryAccountingObjectStore.Label.Error(message))
}
