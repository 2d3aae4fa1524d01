/*
 * Builds a row's list key by passing its index and items[index] to the supplied key function.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

class InventoryNomenclatureItemsKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items.get(index))
    }
}
