package ru.ixvelin.union.dismountingDetail.presentation.screen

/**
 * Maps an index of the mounting record list to the key of the item at it.
 */
class MountingIndexedItemKeyFunction(private val key: (Int, Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {

    /**
     * The key gets both the position and the item, so keys may depend on position.
     */
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
