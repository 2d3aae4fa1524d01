/*
 * Turns a per-item content-type function into an index-based one by reading items[index] and
 * passing that item to the function.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

private class ListInfoItemsContentType(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
