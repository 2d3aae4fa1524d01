/*
 * Lists, in ascending order, the indexes of selected items within the full view list; views of
 * other types are skipped.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

internal suspend fun getSelectedNomenclaturesIndexListWork(
    views: List<InventoryNomenclatureView>
): List<Int> {
    val positions = mutableListOf<Int>()
    views.forEachIndexed { index, view ->
        if (view is InventoryNomenclatureView.InventoryNomenclatureItem && view.isSelect)
            positions.add(index)
    }
    return positions
}
