/*
 * Animates the given pager to the requested page, suspending the calling coroutine while the
 * scroll runs.
 */
package ru.ixvelin.union.ui.documents

import com.google.accompanist.pager.PagerState

suspend fun scrollToPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
