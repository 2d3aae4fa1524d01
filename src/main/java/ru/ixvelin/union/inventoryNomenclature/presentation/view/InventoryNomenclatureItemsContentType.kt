/*
 * Gives every row of the nomenclature list the same null content type, after reading items at that
 * index.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

class InventoryNomenclatureItemsContentType(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
