/*
 * Turns an (index, item) key function into an index-only one by fetching the item from items.
 */
package ru.ixvelin.union.identify.presentation.view

internal class ItemsIndexedKey<T>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
