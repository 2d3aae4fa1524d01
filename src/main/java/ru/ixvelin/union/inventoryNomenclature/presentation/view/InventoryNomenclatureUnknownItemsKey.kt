/*
 * Builds an unknown-record row's key by passing its index and items[index] to the supplied key
 * function.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

class InventoryNomenclatureUnknownItemsKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items.get(index))
    }
}
