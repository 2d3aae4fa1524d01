/*
 * Runs on the IO dispatcher and returns the consignments placed after a given location in the flat
 * view list. Each result is paired with its index in that list, so the caller can find it again in
 * the same list.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InventoryNomenclatureInteractor.getConsignmentsByLocationIndexWork(
    locationIndex: Int,
    listViews: List<InventoryNomenclatureView>,
): List<Pair<Int, InventoryNomenclatureView.ConsignmentView>> = withContext(Dispatchers.IO) {
    // Collects consignments that follow the location, skipping nomenclature items, until any other view
    mutableListOf<Pair<Int, InventoryNomenclatureView.ConsignmentView>>().apply {
        var i = locationIndex
        // The pre-increment makes the scan start at locationIndex + 1. With locationIndex = 3 in a
        // five-view list, only index 4 is checked, and passing the last index gives an empty list.
        while (++i < listViews.size) {
            when {
                listViews[i] is InventoryNomenclatureView.ConsignmentView -> {
                    add(i to listViews[i] as InventoryNomenclatureView.ConsignmentView)
                }
                listViews[i] is InventoryNomenclatureView.InventoryNomenclatureItem -> {
                    continue
                }
                else -> break
            }
        }
    }
}
