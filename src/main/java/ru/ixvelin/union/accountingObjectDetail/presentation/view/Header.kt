/*
 * Draws a scrollable tab row from the given tabs. The highlighted tab follows selectedPage, not
 * pagerState, so the caller has to keep the two in step. A tap reports the tab's index and then
 * animates the pager to that page in the given scope.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.pritatro.ui.BaseTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.white

/**
 * The tabs above a pager: a tap selects the tab and scrolls the pager to its page.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun Header(
    list: List<BaseTab>,
    pagerState: PagerState,
    selectedPage: Int,
    scope: CoroutineScope,
    onTabClickListener: (page: Int) -> Unit
) {
    ScrollableTabRow(
        selectedTabIndex = selectedPage,
        backgroundColor = white,
        contentColor = AppTheme.colors.mainColor
    ) {
        // Each tab's list index is used as its page number, so the tab list must be in the same
        // order as the pager's pages.
        list.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedPage,
                onClick = {
                    onTabClickListener(index)
                    scope.launch { pagerState.animateScrollToPage(index) }
                },
                text = { Text(tab.title) }
            )
        }
    }
}
