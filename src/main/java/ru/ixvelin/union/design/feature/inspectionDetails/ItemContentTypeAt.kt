package ru.ixvelin.union.design.feature.inspectionDetails

// Maps a list index to the content type of the item at that position.
private class ItemContentTypeAt(private val contentType: Function1<InspectionIndicatorUi, Any?>, private val items: List<InspectionIndicatorUi>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Positional lookup, so items must be the list currently displayed.
        return contentType(items[index])
    }
}
