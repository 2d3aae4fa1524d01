package ru.ixvelin.union.dismountingDetail.presentation.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStore
import ru.ixvelin.union.utils.flow.window

/**
 * Three coroutines bridge the reader manager's scan channels into the
 * dismounting-detail store.
 *
 *  - trigger button  → open the barcode scanner camera (`OnOpenBarcodeScannerCamera`)
 *  - barcode stream  → forward the raw string to the store on the main thread
 *  - RFID batches    → same, for windows of up to 20 tags collected within 300 ms
 */
internal fun CoroutineScope.launchScanningObservers(fragment: DismountingDetailFragment) {
    // Each collector gets its own coroutine because collect suspends until its flow ends and would
    // block the collectors after it.
    launch {
        fragment.observeTriggerPress()
    }
    launch {
        // Collection waits for each main-thread hand-off, so barcodes reach the store one at a
        // time, in arrival order.
        fragment.readerManager.barcodeScanDataFlow.collect { barcode ->
            withContext(Dispatchers.Main) {
                fragment.accept(DismountingDetailStore.Intent.OnNewAccountingObjectBarcodeHandled(barcode))
            }
        }
    }
    launch {
        fragment.readerManager.rfidScanDataFlow
            .window(20, 300L, false)
            .collect { rfidsList ->
                withContext(Dispatchers.Main) {
                    fragment.accept(DismountingDetailStore.Intent.OnNewAccountingObjectRfidHandled(rfidsList))
                }
            }
    }
}
