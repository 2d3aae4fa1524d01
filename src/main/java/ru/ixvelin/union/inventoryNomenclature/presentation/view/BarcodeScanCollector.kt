/*
 * Forwards each barcode from the reader manager's flow to emitBarcode, one at a time.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

internal suspend fun InventoryNomenclatureComposeFragment.collectBarcodeScans() {
    readerManager.barcodeScanDataFlow.collect { barcode ->
        emitBarcode(barcode)
    }
}
