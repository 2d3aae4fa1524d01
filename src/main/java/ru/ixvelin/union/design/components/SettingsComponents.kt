/*
 * Builds the settings-screen pieces in Compose: a section card with an optional header strip, a
 * checkbox row, a switch row, a one-pixel divider and a private switch drawing. The rows and
 * dividers are meant to be passed as the card's column content, where they stack in call order.
 * Each row holds no state of its own. It draws from the `checked` value it is given and reports
 * taps through its callback, so the caller must store the new value and recompose. Only the
 * checkbox row changes its sizes with screen width.
 */
package ru.ixvelin.union.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

@Composable
fun SettingsSectionCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Zero content padding lets the header strip and rows span the card's full width. Each row
    // adds its own horizontal padding instead.
    AppCard(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(0.dp),
        shape = RoundedCornerShape(14.dp),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // With a null title no header is drawn, and the first row starts at the card's top
            // edge.
            if (title != null) {
                Text(
                    text = title,
                    style = AppTypography.label13,
                    color = AppTheme.colors.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.sectionHeader)
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                )
            }
            // Runs in the Column's scope, so rows stack under the header; separators between them
            // come only from explicit SettingsDivider calls.
            content()
        }
    }
}

@Composable
fun SettingsCheckboxRow(
    title: String,
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 600dp width threshold picks tablet sizes: a 599dp screen gets phone sizes and a 600dp
    // screen gets tablet sizes. Most tablet values are double the phone ones (box 21→42, row
    // 44→88, padding 14→28), but the check icon grows from 13 to 30.
    val tablet = LocalConfiguration.current.screenWidthDp >= 600
    val boxSize = if (tablet) 42.dp else 21.dp
    val iconSize = if (tablet) 30.dp else 13.dp
    val boxShape = RoundedCornerShape(if (tablet) 12.dp else 6.dp)
    // The whole row is the tap target, not just the box. onClick gets no value, so the caller
    // flips the state itself.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .height(if (tablet) 88.dp else 44.dp)
            .padding(horizontal = if (tablet) 28.dp else 14.dp),
        horizontalArrangement = Arrangement.spacedBy(if (tablet) 22.dp else 11.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Fill and border share one shape. Checked uses brand for both; unchecked uses a surface
        // fill with a placeholder border.
        Box(
            modifier = Modifier
                .size(boxSize)
                .background(
                    color = if (checked) AppTheme.colors.brand else AppTheme.colors.surface,
                    shape = boxShape,
                )
                .border(
                    width = if (tablet) 3.dp else 1.5.dp,
                    color = if (checked) AppTheme.colors.brand else AppTheme.colors.placeholder,
                    shape = boxShape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The check icon exists only while checked and has no content description.
            if (checked) {
                Icon(
                    painter = painterResource(R.drawable.ic_settings_checkbox_check),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = AppTheme.colors.onBrand,
                )
            }
        }
        // weight(1f) gives the label whatever width remains after the box and spacing.
        Text(
            text = title,
            style = if (tablet) AppTypography.settingsCheckboxLabel30 else AppTypography.settingsCheckboxLabel14_5,
            color = AppTheme.colors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
fun SettingsSwitchRow(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on both inputs so the lambda is rebuilt when `checked` changes; a remembered lambda
    // would otherwise keep sending the first negated value. Example: checked=false, so a tap calls
    // onCheckedChange(true).
    val rowClick = remember(onCheckedChange, checked) { { onCheckedChange(!checked) } }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = rowClick)
            .height(50.dp)
            .padding(horizontal = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Allows two lines, unlike the checkbox label.
        Text(
            text = title,
            style = AppTypography.normal14,
            color = AppTheme.colors.textPrimary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
        // The switch only draws state; taps reach it through the row's click handler.
        SettingsSwitch(checked = checked)
    }
}

@Composable
fun SettingsDivider(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, so padding passed in insets the line rather than
    // thickening it.
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(AppTheme.colors.settingsRowDivider),
    )
}

@Composable
private fun SettingsSwitch(checked: Boolean) {
    // Track geometry: a 44×26 pill, with a 13dp radius equal to half its height. The 2dp padding
    // leaves a 40×22 area, which a 22dp thumb fills vertically, leaving 18dp of travel. clip comes
    // before background so the color takes the rounded shape.
    Box(
        modifier = Modifier
            .width(44.dp)
            .height(26.dp)
            .clip(RoundedCornerShape(13.dp))
            .background(
                if (checked) AppTheme.colors.successSystem else AppTheme.colors.segmentedControlTrack,
            )
            .padding(2.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Alignment alone moves the thumb between ends, so it jumps without animation. The shadow
        // and fill share CircleShape.
        Box(
            modifier = Modifier
                .align(if (checked) Alignment.CenterEnd else Alignment.CenterStart)
                .size(22.dp)
                .shadow(3.dp, CircleShape)
                .background(AppTheme.colors.surface, CircleShape),
        )
    }
}
