/*
 * Starts two independent coroutines in the receiver scope, one per reader flow, and turns each
 * emission into store intents on the main dispatcher.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStore
import ru.ixvelin.union.utils.flow.window

/**
 * Scanned tags reach the store in windows, barcodes one by one. Offline, each window is recorded at
 * once; online, the tags wait for the trigger's release (TriggerPressCollector).
 */
fun CoroutineScope.observeScanningLaunch(
    fragment: BlindInventoryAccountingObjectComposeFragment
) {
    launch {
        // Window limits come from the fragment's companion constants, so batch size and wait time
        // are tuned there.
        fragment.readerManager.rfidScanDataFlow
            .window(
                BlindInventoryAccountingObjectComposeFragment.WINDOW_MAX_BUFFER_SIZE,
                BlindInventoryAccountingObjectComposeFragment.WINDOW_MAX_MS_WAIT_TIME,
                BlindInventoryAccountingObjectComposeFragment.WINDOW_BUFFER_ONLY_UNIQUE_VALUES
            )
            .collect { rfids ->
                withContext(Dispatchers.Main) {
                    // withContext makes accept run on the main thread whatever dispatcher the
                    // reader flow emits on.
                    fragment.accept(BlindInventoryAccountingObjectStore.Intent.HandlingRfids(rfids))
                    // The mode is read again for every window; HandlingRfids is always sent first,
                    // so offline HandleNewRfids follows it.
                    if (!fragment.isOnlineMode.execute()) {
                        fragment.accept(BlindInventoryAccountingObjectStore.Intent.HandleNewRfids)
                    }
                }
            }
    }
    // Barcodes use their own coroutine, so RFID windowing never delays them.
    launch {
        fragment.readerManager.barcodeScanDataFlow.collect { barcode ->
            withContext(Dispatchers.Main) {
                fragment.accept(BlindInventoryAccountingObjectStore.Intent.OnNewBarcodeHandled(barcode))
            }
        }
    }
}
