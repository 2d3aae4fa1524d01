/*
 * Starts three collectors in the caller's scope: trigger presses, barcode scans and batched RFID
 * scans. Each runs in its own coroutine, so a long suspension in one does not hold up the others.
 */
package ru.ixvelin.union.transit.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Подписывается на три потока сканера в отдельных корутинах.
 */
internal class ScanObserver(private val fragment: TransitComposeFragment) {

    /**
     * Returns at once; the launched work lasts until it ends or the scope is cancelled.
     */
    fun observe(scope: CoroutineScope) {
        scope.launch { readerStateCollector().observe() }
        scope.launch { barcodeCollector().collectScans() }
        scope.launch { rfidCollector().collectRfids() }
    }

    private fun readerStateCollector() = TriggerPressObserver(fragment)

    private fun barcodeCollector() = BarcodeScanCollector(fragment)

    private fun rfidCollector() = RfidWindowCollector(fragment)
}
