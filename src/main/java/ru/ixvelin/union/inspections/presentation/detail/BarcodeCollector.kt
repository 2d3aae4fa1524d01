/*
 * Turns each scanned barcode into a one-element OnScanData intent for the fixed read mode.
 */
package ru.ixvelin.union.inspections.presentation.detail

import kotlinx.coroutines.flow.FlowCollector
import reader.ReadMode

/**
 * Пересылает штрихкоды, если UI не занят bottom sheet.
 */
class BarcodeCollector(
    private val fragment: InspectionDetailsFragment,
    private val mode: ReadMode
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Barcodes are dropped, not queued, while the reader sheet is open.
        if (fragment.isReaderSheetOpen()) return
        fragment.accept(InspectionDetailsStore.Intent.OnScanData(mode, listOf(value)))
    }
}
