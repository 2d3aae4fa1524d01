package ru.ixvelin.union.dismountingDetail.presentation.screen

/**
 * Maps an index of the dismounting parameter list to the key of the item at it.
 */
class ItemKeyFunction(private val key: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {

    /**
     * Throws IndexOutOfBoundsException for an index outside items; key receives only the item.
     */
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
