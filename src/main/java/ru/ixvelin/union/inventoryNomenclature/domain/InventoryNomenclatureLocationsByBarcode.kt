/*
 * Returns the location-key views that have at least one item with the given barcode before the
 * next location key. Views of any other kind in between are ignored.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

internal suspend fun getLocationsByBarcodeWork(
    views: List<InventoryNomenclatureView>,
    barcode: String
): List<InventoryNomenclatureView.LocationKeyView> =
    views.filter {
        // The match ignores case, and a null barcode never matches. Example: [L1, itemA, L2,
        // itemB] with barcode "a" filters to [L1, itemA, L2], yielding [L1].
        it is InventoryNomenclatureView.LocationKeyView ||
                it is InventoryNomenclatureView.InventoryNomenclatureItem &&
                it.barcode?.lowercase() == barcode.lowercase()
    }.let { records ->
        // Keep only locations that are directly followed by a matching item
        records.foldIndexed(listOf<InventoryNomenclatureView.LocationKeyView>()) { index, acc, inventoryRecord ->
            if (index + 1 < records.size
                && records[index + 1] is InventoryNomenclatureView.InventoryNomenclatureItem
                && inventoryRecord is InventoryNomenclatureView.LocationKeyView
            ) acc + inventoryRecord
            else acc
        }
    }
