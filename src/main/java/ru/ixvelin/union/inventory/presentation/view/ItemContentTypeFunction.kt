/*
 * Maps a list index to a content type computed only from that index's item.
 */
package ru.ixvelin.union.inventory.presentation.view

private class ItemContentTypeFunction(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
