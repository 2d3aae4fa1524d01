/*
 * Reports a null content type for every row index; out-of-range indices still throw.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

internal class InventoryNomenclatureTypeLookup(
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
