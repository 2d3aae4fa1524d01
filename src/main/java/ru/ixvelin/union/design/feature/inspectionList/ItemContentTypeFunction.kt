package ru.ixvelin.union.design.feature.inspectionList

/**
 * Function for getting the item's type.
 * Holds the members it needs as primary constructor parameters.
 */
private class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The index must be valid for items; contentType receives that element.
        return contentType(items[index])
    }
}
