/*
 * Suspends until the pager has animated its scroll to the given page.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import com.google.accompanist.pager.PagerState

internal suspend fun scrollToInventoryObject(
    pagerState: PagerState,
    page: Int
) {
    pagerState.animateScrollToPage(page)
}
