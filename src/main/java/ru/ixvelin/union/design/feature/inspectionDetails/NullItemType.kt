package ru.ixvelin.union.design.feature.inspectionDetails

// Default content type: every item shares the same (null) type.
private object NullItemType : Function1<Any, Void?> {
    /**
     * One shared null type lets the list reuse compositions across all items.
     */
    override fun invoke(item: Any): Void? = null
}
