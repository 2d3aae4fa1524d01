/*
 * Renders one reference-book row. Tapping anywhere on it passes the item to onClick, the text sits
 * inside padding, and an optional divider closes the row.
 */
package ru.ixvelin.union.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.common.DefaultItem
import ru.ixvelin.union.design.theme.AppTheme

/** A reference-book row: the title, then each detail that has a value as "label: value". */
@Composable
fun DefaultListItem(
    item: DefaultItem,
    onClick: (DefaultItem) -> Unit,
    showDivider: Boolean = true,
) {
    // The outer Column carries the click, so the padding and the divider respond to taps as well.
    Column(modifier = Modifier.fillMaxWidth().clickable { onClick(item) }) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text(text = item.title, style = AppTheme.typography.body1, color = AppTheme.colors.mainTextColor)
            // Each field destructures into a string resource id and a value. Null, empty and
            // whitespace-only values are skipped, so a value of "  " adds no line.
            item.infoFields.forEach { (label, value) ->
                if (!value.isNullOrBlank()) {
                    Text(
                        text = "${stringResource(label)}: $value",
                        style = AppTheme.typography.body2,
                        color = AppTheme.colors.secondaryColor,
                    )
                }
            }
        }
        // The divider is drawn inside the clickable Column, below the padded text.
        if (showDivider) BottomLine()
    }
}
