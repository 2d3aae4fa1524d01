/*
 * Starts three independent coroutines in the given scope: trigger-press handling, per-barcode
 * forwarding, and batched RFID forwarding. Each scan result reaches the store as an intent, sent
 * from the main dispatcher.
 */
package ru.ixvelin.union.documentCreate.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore
import ru.ixvelin.union.utils.flow.window

internal fun DocumentCreateComposeFragment.observeScanningIn(scope: CoroutineScope) {
    scope.launch {
        observeTriggerPress()
    }
    scope.launch {
        readerManager.barcodeScanDataFlow.collect {
            // Switching to Main keeps every accept call on the UI thread, whatever thread the flow
            // emits on.
            withContext(Dispatchers.Main) {
                accept(DocumentCreateStore.Intent.OnNewAccountingObjectBarcodeHandled(it))
            }
        }
    }
    scope.launch {
        // RFID tags are batched: up to 20 per window or every 300 ms
        readerManager.rfidScanDataFlow.window(20, 300L, false).collect {
            withContext(Dispatchers.Main) {
                accept(DocumentCreateStore.Intent.OnNewAccountingObjectRfidHandled(it))
            }
        }
    }
}
