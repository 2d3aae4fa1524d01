/*
 * Turns an index-and-item key function into an index-only key by looking up items[index].
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

internal class InventoryNomenclatureKeyLookup(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
