/*
 * Maps a list index to a key computed only from its item.
 */
package ru.ixvelin.union.inventory.presentation.view

private class ItemKeyFunction(private val key: (item: Any?) -> Any?, private val items: List<*>) :
    (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
