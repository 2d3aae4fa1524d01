/*
 * Routes barcode scans from the fragment's reader manager into a BarcodeCollector bound to the
 * same fragment.
 */
package ru.ixvelin.union.transit.presentation.view

/**
 * Подписка на поток сканов штрих-кодов.
 */
internal class BarcodeScanCollector(
    private val fragment: TransitComposeFragment
) {

    suspend fun collectScans() {
        // Suspends while the flow emits, with a fresh collector for each call.
        fragment.readerManager.barcodeScanDataFlow.collect(scanEmitter())
    }

    private fun scanEmitter() = BarcodeCollector(fragment)
}
