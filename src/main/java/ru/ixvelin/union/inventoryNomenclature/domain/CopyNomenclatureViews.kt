/*
 * Returns a new list in the same order with the selection cleared on every consignment and
 * nomenclature item, passing all other view types through unchanged.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InventoryNomenclatureInteractor.dropSelectedNomenclaturesWork(
    views: List<InventoryNomenclatureView>,
): List<InventoryNomenclatureView> = withContext(Dispatchers.IO) {
    // map builds a fresh list, so the caller's list is left as it was.
    views
        .map {
            when (it) {
                is InventoryNomenclatureView.ConsignmentView -> {
                    it.copy(isSelect = false)
                }
                is InventoryNomenclatureView.InventoryNomenclatureItem -> {
                    it.copy(isSelect = false)
                }
                else -> it
            }
        }
}
