package ru.ixvelin.union.design.feature.inspectionList

/**
 * Object that returns the item's id.
 */
private data object ItemIdGetter : (InspectionListItemUi) -> String {
    /**
     * A data object is a single shared instance, so callers always pass the same function
     * reference.
     */
    override fun invoke(item: InspectionListItemUi): String {
        return item.id
    }
}
