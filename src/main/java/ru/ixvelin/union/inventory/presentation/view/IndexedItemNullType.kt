/*
 * Reads the item at the index, so bad indexes throw, then yields null.
 */
package ru.ixvelin.union.inventory.presentation.view

private class IndexedItemNullType(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
