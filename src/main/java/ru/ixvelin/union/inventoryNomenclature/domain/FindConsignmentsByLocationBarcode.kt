/*
 * Finds the location whose barcodes contain the scanned barcode and returns that location's
 * consignments. Returns null when no location matches.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InventoryNomenclatureInteractor.getConsignmentsByLocationBarcodeWork(
    listViews: List<InventoryNomenclatureView>,
    barcode: String,
): List<Pair<Int, InventoryNomenclatureView.ConsignmentView>>? = withContext(Dispatchers.IO) {
    // The last location whose barcodes match (case-insensitively) wins
    var locationIndex: Int? = null
    // The loop never breaks, so it visits every view.
    listViews.forEachIndexed { index, view ->
        if (view is InventoryNomenclatureView.LocationKeyView) {
            // A location with null barcodes makes the safe call chain yield null, and `== true`
            // then treats it as a non-match instead of failing.
            if (view.barcodes?.map { it.lowercase() }?.contains(barcode.lowercase()) == true) {
                locationIndex = index
            }
        }
    }
    // A null result means no location matched, as opposed to a matched location with no
    // consignments.
    locationIndex?.let { getConsignmentsByLocationIndex(it, listViews) }
}
