/*
 * Draws one label-and-value field of a detail card as a row with optional trailing controls and a
 * divider beneath. The caller holds the value and decides what a click or a clear does.
 */
package ru.ixvelin.union.design.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * One labelled value of a detail card. A required field without a value shows its label with a
 * star; a clickable field opens its picker, and the clear mark empties it.
 */
@Composable
fun ActionDetailField(
    label: String,
    value: String?,
    modifier: Modifier = Modifier,
    required: Boolean = false,
    showDropdownArrow: Boolean = false,
    showClearButton: Boolean = false,
    showDivider: Boolean = true,
    onClick: (() -> Unit)? = null,
    onClearClick: (() -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    Column(modifier.fillMaxWidth()) {
        // The whole row, trailing controls included, is clickable only when onClick is given.
        // clickable comes before padding, so the 8dp vertical padding is part of the touch area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // weight(1f) gives the text column all the width the trailing items leave, which keeps
            // them at the end of the row.
            Column(Modifier.weight(1f)) {
                Text(
                    text = if (required) "$label *" else label,
                    color = AppTheme.colors.textMuted,
                    style = AppTypography.normal12
                )
                // A null or blank value shows a dash, so an empty field still keeps its two-line
                // height.
                Text(
                    text = value?.takeIf(String::isNotBlank) ?: "—",
                    color = AppTheme.colors.textPrimary,
                    style = AppTypography.normal14
                )
            }
            trailingContent?.invoke()
            // The clear mark needs both the flag and a callback; either one alone hides it. Its
            // own clickable takes the tap, so clearing does not also fire the row's onClick.
            if (showClearButton && onClearClick != null) {
                Text(
                    text = "✕",
                    modifier = Modifier.clickable(onClick = onClearClick).padding(4.dp),
                    color = AppTheme.colors.textSecondary,
                    style = AppTypography.normal14
                )
            }
            if (showDropdownArrow) {
                Text(text = "▾", color = AppTheme.colors.textSecondary, style = AppTypography.normal14)
            }
        }
        if (showDivider) Divider(color = AppTheme.colors.separator)
    }
}
