package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

import reader.ReadMode
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult

internal suspend fun BlindInventoryAccountingObjectStoreFactory.InventoryCreateExecutor.handleManualInputBody(
    dialogResult: ReadingModeResult,
    getState: () -> BlindInventoryAccountingObjectStore.State
) {
    // Manual input is routed by the tab chosen in the reading-mode dialog; unlisted modes are
    // ignored.
    when (dialogResult.readingModeTab) {
        ReadMode.BARCODE -> handleBarcode(dialogResult.scanData, isManualInput = true, getState)
        // A typed RFID becomes a one-element batch, so it passes the same duplicate filter as
        // scanned tags.
        ReadMode.RFID -> handleRfids(listOf(dialogResult.scanData), getState)
        ReadMode.BARCODE_CAMERA -> handleBarcode(dialogResult.scanData, isManualInput = true, getState)
        ReadMode.SN -> handleSN(dialogResult.scanData, isManualInput = true, getState)
        else -> Unit
    }
}
