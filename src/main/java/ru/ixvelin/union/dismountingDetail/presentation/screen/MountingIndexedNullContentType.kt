package ru.ixvelin.union.dismountingDetail.presentation.screen

/**
 * Default content type of the mounting record list items: always null.
 */
class MountingIndexedNullContentType(private val items: List<Any?>) :
    (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // Reading the item still throws for an index outside items.
        items[index]
        return null
    }
}
