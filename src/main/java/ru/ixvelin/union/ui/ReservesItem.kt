/*
 * Draws one reserve row as a Column holding a header with name and count, then one line per info
 * entry, with a Divider after it. The row responds to taps only when onReserveClicked is passed,
 * and it hands the reserve itself to that callback.
 */
package ru.ixvelin.union.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain

/**
 * One reserve (stock remains) in a list: its name, count and the info rows its card settings
 * chose; a click opens it where the screen passes onReserveClicked.
 */
@Composable
fun ReservesItem(
    reserves: ReservesDomain,
    isShowBottomLine: Boolean = true,
    showClearIcon: Boolean = false,
    onReserveClicked: ((ReservesDomain) -> Unit)? = null
) {
    // With a null callback the row stays inert; the ?. call covers the callback's nullable type.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = onReserveClicked != null) { onReserveClicked?.invoke(reserves) }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null name shows as empty text, and weight(1f) lets it take the width left by the
            // count and icon.
            Text(
                text = reserves.name.orEmpty(),
                fontWeight = FontWeight.Medium,
                style = AppTheme.typography.body1,
                modifier = Modifier.weight(1f)
            )
            // The count is printed with toPlainString, so a value such as 1E+3 shows as 1000
            // rather than in exponent form.
            Text(text = reserves.count.toPlainString(), style = AppTheme.typography.body1)
            // The close icon only shows; it has no click handler of its own, so a tap on it
            // reaches the row's click.
            if (showClearIcon) {
                Spacer(Modifier.width(8.dp))
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
        // Every info entry is drawn here; unlike AccountingObjectItem, there is no flag to hide
        // them.
        reserves.objectInfo.forEach { info ->
            Row(modifier = Modifier.padding(top = 4.dp)) {
                // A label resource wins over the plain name; with neither, the label is empty.
                Text(
                    text = info.title?.let { stringResource(it) } ?: info.name.orEmpty(),
                    style = AppTheme.typography.caption
                )
                // A fixed 8 dp gap separates each label from its value.
                Spacer(Modifier.width(8.dp))
                // A plain value wins over the valueRes string; with neither, the value is empty.
                Text(
                    text = info.value ?: info.valueRes?.let { stringResource(it) }.orEmpty(),
                    style = AppTheme.typography.caption
                )
            }
        }
    }
    // The divider sits outside the clickable Column, so it takes no taps and no padding.
    if (isShowBottomLine) Divider(color = graphite3)
}
