/*
 * Gives a lazy list key for an index by passing that index and the matching entry of items to the
 * supplied key function.
 */
package ru.ixvelin.union.ui.documents

class DocumentAccountingObjectItemsKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
