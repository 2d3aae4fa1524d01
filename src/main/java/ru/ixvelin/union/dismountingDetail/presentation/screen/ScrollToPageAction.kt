package ru.ixvelin.union.dismountingDetail.presentation.screen

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

/**
 * Animates the pager of the dismounting detail screen to the given page.
 */
@ExperimentalPagerApi
class ScrollToPageAction(private val pagerState: PagerState, private val page: Int) {

    /**
     * Suspends until the page animation ends, so it must run inside a coroutine.
     */
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(page = this.page)
    }
}
