/*
 * Draws one tab of a lazily laid-out tab row: a clickable, centred, vertically padded box holding
 * the tab's title. The class captures the tab list, the selected index, the enabled flag, the
 * click callback and the indicator colour once, and invoke is then called with an item scope and
 * an index for each position. Selection drives both a bar drawn along the bottom edge behind the
 * box and the title's colour and text style.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.pritatro.ui.BaseTab

import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

private class AccountingObjectsTabRowItemContent(
    private val items: List<BaseTab>,
    private val selectedTabIndex: Int,
    private val enabled: Boolean,
    private val onTabClick: (Int) -> Unit,
    private val indicatorColor: Color
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val tab = items[index]
        // Only one index can match, so at most one tab in the row looks selected.
        val isSelected = index == selectedTabIndex

        Box(
            modifier = Modifier
                .clickable(enabled = enabled) { onTabClick(index) }
                .drawBehind {
                    // Unselected tabs draw nothing behind their content.
                    if (isSelected) {
                        val indicatorHeight = 2.dp.toPx()
                        // Because drawBehind comes before padding, the size includes the 10dp
                        // padding, so the bar sits on the outer bottom edge. With a 48px-tall box
                        // and a 2dp bar at density 2 (4px), the bar spans the full width from y 44
                        // to 48.
                        drawRect(
                            color = indicatorColor,
                            topLeft = Offset(
                                x = 0f,
                                y = size.height - indicatorHeight
                            ),
                            size = Size(
                                width = size.width,
                                height = indicatorHeight
                            )
                        )
                    }
                }
                .padding(vertical = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            // Long titles are cut to a single line instead of wrapping.
            Text(
                text = tab.title,
                color = if (isSelected) AppTheme.colors.textPrimary else AppTheme.colors.textMuted,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = if (isSelected) {
                    AppTypography.detailTabSelected15
                } else {
                    AppTypography.detailTab15
                }
            )
        }
    }

}
