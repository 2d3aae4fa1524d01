/*
 * Jumps the pager without animation to the state's page, skipping the call when the pager has no
 * pages or already shows that page.
 */
package ru.ixvelin.union.imageViewer.presentation.view

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

import ru.ixvelin.union.imageViewer.presentation.store.ImageViewerStore

@OptIn(ExperimentalPagerApi::class)
internal suspend fun PagerState.scrollToStatePage(state: ImageViewerStore.State) {
    if (pageCount != 0 && currentPage != state.page) {
        scrollToPage(page = state.page)
    }
}
