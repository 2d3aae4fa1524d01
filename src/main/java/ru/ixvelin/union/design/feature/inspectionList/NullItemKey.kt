package ru.ixvelin.union.design.feature.inspectionList

/**
 * Object that returns null as the item's key.
 */
private data object NullItemKey : (Any?) -> Nothing? {
    /**
     * Returns null for every input; the argument is never read.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
