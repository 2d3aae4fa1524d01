package ru.ixvelin.union.dismountingDetail.presentation.screen

/**
 * Maps an index of the dismounting parameter list to the content type of the item at it.
 */
class ItemContentTypeFunction(private val contentType: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {

    /**
     * Throws IndexOutOfBoundsException for an index outside items; contentType receives only the
     * item.
     */
    override fun invoke(index: Int): Any? {
        return this.contentType(this.items[index])
    }
}
