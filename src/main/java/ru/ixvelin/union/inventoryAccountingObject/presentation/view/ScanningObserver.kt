/*
 * Feeds scanner input from the fragment's reader manager into its store. start launches three
 * child coroutines in the caller's scope: one runs the fragment's trigger-press observation, one
 * batches RFID reads, and one forwards barcodes. Every store dispatch is switched to the main
 * dispatcher, and cancelling the scope stops all three collectors.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore
import ru.ixvelin.union.utils.flow.window

internal class ScanningObserver(
    private val fragment: InventoryAccountingObjectComposeFragment
) {
    /** Starts the trigger-press, RFID scan, and barcode scan collectors under this scope (each runs in its own child coroutine). */
    fun CoroutineScope.start() {
        launch {
            fragment.observeTriggerPress()
        }
        launch {
            // Consecutive repeated reads are dropped first, then the window utility groups the
            // remaining reads into lists, and each list becomes one HandlingRfids intent.
            fragment.readerManager.rfidScanDataFlow
                .distinctUntilChanged()
                .window(20, 300L, false)
                .collect { rfidList ->
                    withContext(Dispatchers.Main) {
                        fragment.accept(InventoryAccountingObjectStore.Intent.HandlingRfids(rfidList))
                        // Only when isOnlineMode reports false is OnNewRfidHandled sent, right
                        // after the batch and within the same main-thread block.
                        if (fragment.isOnlineMode.execute().not()) {
                            fragment.accept(InventoryAccountingObjectStore.Intent.OnNewRfidHandled)
                        }
                    }
                }
        }
        launch {
            fragment.readerManager.barcodeScanDataFlow
                .collect { barcode ->
                    withContext(Dispatchers.Main) {
                        fragment.accept(InventoryAccountingObjectStore.Intent.OnNewBarcodeHandled(barcode))
                    }
                }
        }
    }
}
