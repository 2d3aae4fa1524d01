/*
 * Collects the reader manager's barcode flow with a BarcodeCollector bound to this fragment and
 * mode.
 */
package ru.ixvelin.union.inspections.presentation.detail

import kotlinx.coroutines.CoroutineScope
import reader.ReadMode

/**
 * Пересылает штрихкоды из `readerManager`.
 */
class BarcodeScanCollector(
    private val fragment: InspectionDetailsFragment,
    private val mode: ReadMode
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        fragment.readerManager.barcodeScanDataFlow.collect(
            BarcodeCollector(
                fragment = fragment,
                mode = mode
            )
        )
    }
}
