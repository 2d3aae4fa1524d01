/*
 * Maps a list index to the key computed for that list item.
 */
package ru.ixvelin.union.design.feature.repairRequestList

private class ItemKeyAt<T>(
    private val key: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
