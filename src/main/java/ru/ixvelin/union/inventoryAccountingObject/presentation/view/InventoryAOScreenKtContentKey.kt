/*
 * Turns an index into a key by passing it and items[index] to key.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

class InventoryAOScreenKtContentKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>,
) : Function1<Int, Any> {
    override fun invoke(index: Int) = key(index, items[index])
}
