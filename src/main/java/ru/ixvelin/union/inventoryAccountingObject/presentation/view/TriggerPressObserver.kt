/*
 * Holds one stateless action that asks the fragment's store to open the barcode scanner camera
 * when start is called.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore

internal class TriggerPressObserver(
    private val fragment: InventoryAccountingObjectComposeFragment
) {
    /** Dispatches the open-barcode-scanner-camera intent to the store. */
    fun start() {
        fragment.accept(InventoryAccountingObjectStore.Intent.OnOpenBarcodeScannerCamera)
    }
}
