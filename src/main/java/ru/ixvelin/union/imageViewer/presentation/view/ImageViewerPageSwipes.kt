/*
 * Suspends until cancelled, watching the pager's current page as a snapshot flow and passing the
 * first value and each change to onImageSwipe.
 */
package ru.ixvelin.union.imageViewer.presentation.view

import androidx.compose.runtime.snapshotFlow

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
internal suspend fun PagerState.collectPageSwipes(
    onImageSwipe: (Int) -> Unit
) {
    snapshotFlow { currentPage }.collect(
        collector = PageSwipeCollector(onImageSwipe)
    )
}
