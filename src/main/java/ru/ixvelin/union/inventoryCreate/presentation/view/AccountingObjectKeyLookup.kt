/*
 * Turns an index-and-item key function into an index-only key by reading items[index].
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

internal class AccountingObjectKeyLookup(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
