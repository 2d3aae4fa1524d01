package ru.ixvelin.union.design.feature.inspectionDetails

// Maps a list index to the key of the item at that position.
private class ItemKeyAt(private val key: Function1<InspectionIndicatorUi, Any?>, private val items: List<InspectionIndicatorUi>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // index must be within items, or the lookup throws.
        return key(items[index])
    }
}
