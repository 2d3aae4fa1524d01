/*
 * Starts a coroutine in the receiver scope that moves the pager to the page held in the viewer
 * state.
 */
package ru.ixvelin.union.imageViewer.presentation.view

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.ixvelin.union.imageViewer.presentation.store.ImageViewerStore

@OptIn(ExperimentalPagerApi::class)
internal fun CoroutineScope.launchScrollToStatePage(
    pagerState: PagerState,
    state: ImageViewerStore.State
) {
    // launch returns at once; the scroll runs later and is cancelled along with the scope.
    launch {
        pagerState.scrollToStatePage(state)
    }
}
