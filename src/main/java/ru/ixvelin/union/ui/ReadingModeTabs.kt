/*
 * Renders a segmented control of reading modes, one equal-width Box per entry in list. A tap only
 * reports that mode through onModeSelect; the highlight moves only when the caller passes the new
 * selectedMode back in.
 */
package ru.ixvelin.union.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import reader.ReadMode
import ru.ixvelin.union.design.theme.AppTheme

/** One tab a reading mode; the selected one is filled with the main colour. */
@Composable
fun ReadingModeTabs(
    list: List<ReadMode>,
    selectedMode: ReadMode,
    onModeSelect: (ReadMode) -> Unit
) {
    // The row and each tab are clipped to the same 8 dp corners, so the selected tab's fill keeps
    // the rounded outline.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(graphite2),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // Selection is tested by equality with selectedMode. A selectedMode missing from list
        // leaves every tab unfilled.
        list.forEach { mode ->
            val isSelected = mode == selectedMode
            // clickable comes before padding, so the padded area of a tab responds to taps too.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(if (isSelected) AppTheme.colors.mainColor else graphite2)
                    .clickable { onModeSelect(mode) }
                    .padding(vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                // The text turns white on the filled tab and keeps the main text colour on the
                // others.
                Text(
                    text = mode.title,
                    color = if (isSelected) white else AppTheme.colors.mainTextColor,
                    style = AppTheme.typography.body2
                )
            }
        }
    }
}
