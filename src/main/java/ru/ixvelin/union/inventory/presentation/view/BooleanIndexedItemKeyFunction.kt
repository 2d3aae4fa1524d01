/*
 * Turns a list index into a key built from that index and its item.
 */
package ru.ixvelin.union.inventory.presentation.view

private class BooleanIndexedItemKeyFunction(
    private val key: (index: Int, item: Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(index, items[index])
}
