/*
 * Suspends while the reader's barcode flow runs, handing each scan to BarcodeScanCollector.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

internal suspend fun observeBarcodeScans(fragment: RoutineTaskDetailFragment) {
    fragment.readerManager.barcodeScanDataFlow.collect(BarcodeScanCollector(fragment))
}
