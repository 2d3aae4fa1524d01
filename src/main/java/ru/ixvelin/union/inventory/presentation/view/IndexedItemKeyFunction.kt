/*
 * Maps a list index to a key computed from both the index and the item at it.
 */
package ru.ixvelin.union.inventory.presentation.view

private class IndexedItemKeyFunction(
    private val key: (index: Int, item: Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(index, items[index])
}
