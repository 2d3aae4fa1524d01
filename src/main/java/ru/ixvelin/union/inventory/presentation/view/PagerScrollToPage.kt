/*
 * Animates a pager to one fixed page when run as a coroutine block, suspending until
 * animateScrollToPage returns.
 */
package ru.ixvelin.union.inventory.presentation.view

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope

internal class PagerScrollToPage(
    private val pagerState: PagerState,
    private val page: Int,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(page)
    }
}
