/*
 * Adapts a key function taking an index and an item into one that takes only the index, looking
 * the item up in items.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

private class ListInfoIndexedKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(index, items[index])
}
