/*
 * Forwards each page index emitted by a flow to onImageSwipe and discards its result.
 */
package ru.ixvelin.union.imageViewer.presentation.view

import kotlinx.coroutines.flow.FlowCollector

internal class PageSwipeCollector<T>(
    private val onImageSwipe: (Int) -> T
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        onImageSwipe(value)
    }
}
