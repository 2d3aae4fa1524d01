/*
 * Wraps a per-item key function so that callers pass an index; an index outside items throws.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

private class ListInfoItemsKey(
    private val key: (item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(items[index])
}
