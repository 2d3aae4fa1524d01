/*
 * Reads the item at the index, so out-of-range indexes throw, then returns null.
 */
package ru.ixvelin.union.inventory.presentation.view

private class BooleanIndexedItemNullType(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
