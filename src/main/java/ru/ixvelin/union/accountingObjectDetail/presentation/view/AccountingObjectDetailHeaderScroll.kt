/*
 * Suspends while the pager animates over to the page at index.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import com.google.accompanist.pager.PagerState

private suspend fun scrollToPage(
    pagerState: PagerState,
    index: Int
) {
    pagerState.animateScrollToPage(index)
}
