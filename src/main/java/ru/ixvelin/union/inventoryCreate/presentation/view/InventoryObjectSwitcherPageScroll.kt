/*
 * Animates a pager to a page, suspending, so callers need a coroutine.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import com.google.accompanist.pager.PagerState

private suspend fun scrollPagerToPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page = page)
}
