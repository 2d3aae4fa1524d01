/*
 * Wraps a scanned barcode, unchanged, in an OnNewBarcodeHandled store intent and passes it to the
 * fragment's accept.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStore

internal suspend fun InventoryNomenclatureComposeFragment.handleBarcode(barcode: String) {
    accept(InventoryNomenclatureStore.Intent.OnNewBarcodeHandled(barcode))
}
