package ru.ixvelin.union.design.feature.inspectionList

/**
 * Function for getting the item's key.
 * Holds the members it needs as primary constructor parameters.
 */
private class ItemKeyFunction(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException; there is no bounds check.
        return key(items[index])
    }
}
