package ru.ixvelin.union.design.feature.repairRequestList

// Default item content type: none.
private object NullItemKey : (Any?) -> Nothing? {
    /**
     * Takes any value, null included, and always returns null.
     */
    override fun invoke(value: Any?): Nothing? = null
}
