/*
 * Switches to the main dispatcher, then passes one scanned barcode to handleBarcode, suspending
 * until it returns.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InventoryNomenclatureComposeFragment.emitBarcode(barcode: String) {
    withContext(Dispatchers.Main) {
        handleBarcode(barcode)
    }
}
