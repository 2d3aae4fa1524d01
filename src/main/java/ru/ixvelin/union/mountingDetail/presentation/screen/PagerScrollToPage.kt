/*
 * Animates the pager to the given page, suspending the caller until the scroll ends.
 */
package ru.ixvelin.union.mountingDetail.presentation.screen

import com.google.accompanist.pager.PagerState

suspend fun scrollToPage(
    pagerState: PagerState,
    page: Int
) = pagerState.animateScrollToPage(page)
