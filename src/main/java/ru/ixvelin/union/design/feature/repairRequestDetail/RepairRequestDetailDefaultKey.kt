package ru.ixvelin.union.design.feature.repairRequestDetail

// Default content type for lazy list items: always null.
internal data object RepairRequestDetailDefaultKey : (Any?) -> Any? {
    /**
     * Ignores the item, so every row shares one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
