/*
 * Maps a list index to the content type of the item stored there.
 */
package ru.ixvelin.union.design.feature.repairRequestList

private class ItemContentTypeAt<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
