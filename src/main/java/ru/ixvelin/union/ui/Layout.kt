package ru.ixvelin.union.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import ru.ixvelin.union.design.theme.AppTheme

@Composable
fun SmallSpacer() = Spacer(modifier = Modifier.height(8.dp))

@Composable
fun MediumSpacer() = Spacer(modifier = Modifier.height(16.dp))

/** The handle at the top of a bottom sheet. */
@Composable
fun BottomSheetDivider() = Spacer(
    modifier = Modifier
        .padding(vertical = 8.dp)
        .width(40.dp)
        .height(4.dp)
        .background(graphite3, RoundedCornerShape(2.dp))
)

/** The wide button at the bottom of a screen; it shows a loader in place of its text while loading. */
@Composable
fun ButtonBottomBar(
    text: String,
    onClick: () -> Unit,
    isEnabled: Boolean = true,
    loading: Boolean = false,
) = ButtonWithLoader(
    onClick = onClick,
    modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
    isEnabled = isEnabled,
    isLoading = loading,
) {
    Text(text = text, color = white, style = AppTheme.typography.body1)
}

/** One of the actions that share a row evenly. */
@Composable
fun RowScope.ActionButton(text: String, onClick: () -> Unit, enabled: Boolean = true) =
    BaseButton(text = text, onClick = onClick, modifier = Modifier.weight(1f), enabled = enabled)

/** A line under the selected tab that follows the pager. */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabRowIndicator(tabPositions: List<TabPosition>, pagerState: PagerState) = TabRowDefaults.Indicator(
    modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
    color = AppTheme.colors.mainColor
)
