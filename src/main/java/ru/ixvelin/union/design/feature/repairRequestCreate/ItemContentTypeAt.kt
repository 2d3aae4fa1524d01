/*
 * Maps a list index to the content type of the item at that index.
 */
package ru.ixvelin.union.design.feature.repairRequestCreate

internal class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
