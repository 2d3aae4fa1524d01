package ru.ixvelin.union.documents.presentation.store

import ru.ixvelin.union.documents.presentation.view.DocumentView

// Keeps only the first date header for each date; all other views are kept as is.
private fun withUniqueDateHeaders(
    documentViews: List<DocumentView>
): List<DocumentView> {
    // add() returns false for a date already seen, which drops later headers; dates compare by
    // equals.
    val seenDates = LinkedHashSet<Any?>()
    val result = ArrayList<DocumentView>(documentViews.size)

    documentViews.forEach { view ->
        val shouldAdd = when (view) {
            is DocumentView.DocumentDateView -> seenDates.add(view.date)
            else -> true
        }

        if (shouldAdd) {
            result.add(view)
        }
    }

    return result
}
