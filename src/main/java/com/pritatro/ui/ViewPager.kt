/*
 * Draws a tab row of text labels over a sliding rounded highlight tied to an accompanist pager.
 * DoubleTabRow lays out the labels and leaves the indicator to a caller slot, which TabIndicator
 * is shaped to fill. Labels sit at zIndex 2 above the highlight at zIndex 1, and both use 3dp
 * padding and 6dp corners so the highlight matches each clickable area.
 */
package com.pritatro.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset

/**
 * selectedPage drives the row's selected index while targetPage picks the label colour, so a label
 * can turn selected before the pager settles; enabled set to false disables every click.
 */
@Composable
fun DoubleTabRow(
    modifier: Modifier,
    selectedPage: Int,
    targetPage: Int,
    tabs: List<BaseTab>,
    tabTextStyle: TextStyle,
    onTabClickListener: (Int) -> Unit,
    tabIndicator: @Composable (tabPositions: List<TabPosition>) -> Unit,
    backgroundColor: Color,
    selectedTextColor: Color,
    unselectedTextColor: Color,
    enabled: Boolean = true,
) {
    // Each click lambda is remembered per listener and index, so it is rebuilt only when either
    // changes; the divider is left empty.
    TabRow(
        selectedTabIndex = selectedPage,
        modifier = modifier,
        backgroundColor = backgroundColor,
        indicator = { tabPositions ->
            tabIndicator(tabPositions)
        },
        divider = {},
        tabs = {
            tabs.forEachIndexed { index, tab ->
                Text(
                    text = tab.title,
                    modifier = Modifier
                        .padding(3.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .clickable(
                            enabled = enabled,
                            onClick = remember(onTabClickListener, index) {
                                { onTabClickListener(index) }
                            }
                        )
                        .padding(vertical = 9.dp)
                        .zIndex(2f),
                    color = if (targetPage == index) selectedTextColor else unselectedTextColor,
                    textAlign = TextAlign.Center,
                    style = tabTextStyle
                )
            }
        }
    )
}

/**
 * pagerTabIndicatorOffset places and sizes the box from the pager's page and scroll offset, so it
 * slides between tabs during a swipe.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabIndicator(
    tabPositions: List<TabPosition>,
    pagerState: PagerState,
    backgroundColor: Color,
) {
    Box(
        Modifier
            .pagerTabIndicatorOffset(pagerState, tabPositions)
            .fillMaxSize()
            .padding(3.dp)
            .background(backgroundColor, RoundedCornerShape(6.dp))
            .zIndex(1f)
    )
}
