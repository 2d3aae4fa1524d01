/*
 * Feeds the reader's scan streams into the store, each collector running in its own coroutine of
 * the caller's scope. Barcodes go one at a time and RFID tags go in batches, and both switch to
 * the main dispatcher before calling accept.
 */
package ru.ixvelin.union.identify.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ixvelin.union.identify.presentation.store.IdentifyStore
import ru.ixvelin.union.utils.flow.window

internal fun IdentifyComposeFragment.collectScanning(scope: CoroutineScope) {
    // Trigger handling runs separately so it never waits on the scan collectors.
    scope.launch { observeTriggerPress() }
    scope.launch {
        readerManager.barcodeScanDataFlow.collect { code ->
            withContext(Dispatchers.Main) { accept(IdentifyStore.Intent.OnNewBarcodeHandled(code)) }
        }
    }
    scope.launch {
        // Batch RFID tags: up to 20 per window or every 300 ms
        readerManager.rfidScanDataFlow.window(20, 300L).collect { rfidList ->
            withContext(Dispatchers.Main) {
                // The batch reaches the store before any handled intent, so the tags are already
                // recorded.
                accept(IdentifyStore.Intent.RfidList(rfidList))
                // Offline, each batch is closed here; online, handleTriggerRfid sends
                // OnNewRfidHandled instead.
                if (!isOnlineMode.execute()) accept(IdentifyStore.Intent.OnNewRfidHandled)
            }
        }
    }
}
