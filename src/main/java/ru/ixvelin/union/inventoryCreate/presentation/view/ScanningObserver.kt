/*
 * Starts three collectors in the given scope, for trigger presses, RFID reads and barcodes, and
 * forwards the reads to the fragment's store as intents on the main thread.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore
import ru.ixvelin.union.utils.flow.window

/**
 * Ответственность:
 * - Запуск всех сборщиков данных от ридеров (Trigger, RFID, Barcode).
 */
class ScanningObserver(private val fragment: InventoryCreateComposeFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Separate launches let the collectors run at the same time, because a collect suspends
        // until its flow ends and would block the next one.
        scope.launch { fragment.observeTriggerPress() }

        scope.launch {
            // Consecutive duplicate RFID values are dropped before windowing, and each emitted
            // window is sent as one intent.
            fragment.readerManager.rfidScanDataFlow
                .distinctUntilChanged()
                .window(20, 300L, false)
                .collect { batch ->
                    withContext(Dispatchers.Main) {
                        fragment.accept(InventoryCreateStore.Intent.OnNewRfidHandled(batch))
                    }
                }
        }

        scope.launch {
            fragment.readerManager.barcodeScanDataFlow.collect { barcode ->
                withContext(Dispatchers.Main) {
                    fragment.accept(InventoryCreateStore.Intent.OnNewBarcodeHandled(barcode))
                }
            }
        }
    }
}
