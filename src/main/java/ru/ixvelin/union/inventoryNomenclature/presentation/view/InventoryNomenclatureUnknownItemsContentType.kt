/*
 * Gives every unknown-record row the same null content type, after reading items at that index.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

class InventoryNomenclatureUnknownItemsContentType(private val items: List<*>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
