/*
 * Passes a handled batch of RFID tags to rfidHandleManager.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore.Intent

/**
 * This extends the factory, not the executor, so it takes no state getter.
 */
suspend fun InventoryCreateStoreFactory.executeNewRfidIntent(intent: Intent) {
    rfidHandleManager.sendRfidList((intent as Intent.OnNewRfidHandled).handledRfids)
}
