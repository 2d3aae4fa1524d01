/*
 * Starts three coroutines in the receiver scope: one for trigger presses, and two that forward
 * RFID and barcode reads from the reader manager to the store as intents. Each forward switches to
 * the main dispatcher before calling accept, so the store receives intents on the main thread.
 */
package ru.ixvelin.union.dataCollect.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ixvelin.union.dataCollect.presentation.store.DataCollectStore
import ru.ixvelin.union.utils.flow.window

internal fun CoroutineScope.observeScanningInputs(fragment: DataCollectComposeFragment) {
    launch { fragment.observeTriggerPress() }
    // Consecutive identical RFID emissions are dropped before the reads are batched.
    launch {
        // RFID reads are grouped into batches before they reach the store
        fragment.readerManager.rfidScanDataFlow
            .distinctUntilChanged()
            .window(
                20,
                300L,
                false,
            )
            .collect { rfidTags ->
                withContext(Dispatchers.Main) {
                    fragment.accept(DataCollectStore.Intent.OnNewAccountingObjectRfidHandled(rfidTags))
                }
            }
    }
    launch {
        // Barcodes are not deduplicated, and each emitted value becomes its own intent.
        fragment.readerManager.barcodeScanDataFlow.collect { barcode ->
            withContext(Dispatchers.Main) {
                fragment.accept(DataCollectStore.Intent.OnNewAccountingObjectBarcodeHandled(barcode))
            }
        }
    }
}
