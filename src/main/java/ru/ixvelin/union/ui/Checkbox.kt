/*
 * Draws three themed selection controls in Compose: a custom rounded checkbox, a radio button and
 * a labelled switch row, plus previews of the first two. Each control is stateless. The caller
 * passes in the current value and a callback, and the control only reports taps, so the caller
 * must update its own state before the look changes. Colors come mostly from AppTheme.
 */
package ru.ixvelin.union.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.ixvelin.union.R
import ru.ixvelin.union.design.theme.AppTheme

/**
 * Builds the whole checkbox from one modifier chain: size, clip, background, border, then
 * toggleable. Because clip comes before toggleable, the press ripple stays inside the rounded
 * shape. The toggle hands back no new value, so onCheckClickListener only learns that a tap
 * happened and must flip isChecked itself.
 */
@Composable
internal fun BaseCheckbox(
    modifier: Modifier,
    isChecked: Boolean,
    enabled: Boolean = true,
    checkboxSize: Dp = 21.dp,
    cornerRadius: Dp = 6.dp,
    checkSize: Dp = 13.dp,
    onCheckClickListener: () -> Unit
) {
    // One shape is shared by clip, background and border so all three follow the same corners.
    val shape = RoundedCornerShape(cornerRadius)
    Box(
        modifier = modifier
            .size(checkboxSize)
            .clip(shape)
            .background(
                color = if (isChecked) {
                    AppTheme.colors.brand
                } else {
                    AppTheme.colors.surface
                },
                shape = shape
            )
            .border(
                width = 1.5.dp,
                color = when {
                    // Checked is tested before enabled, so a checked but disabled box keeps the
                    // full brand border. Only an unchecked disabled box gets the separator color
                    // faded to 55% alpha. The fill never changes with enabled.
                    isChecked -> AppTheme.colors.brand
                    enabled -> AppTheme.colors.separatorStrong
                    else -> AppTheme.colors.separatorStrong.copy(alpha = 0.55f)
                },
                shape = shape
            )
            .toggleable(
                value = isChecked,
                enabled = enabled,
                role = Role.Checkbox,
                onValueChange = { onCheckClickListener.invoke() }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The check mark is composed only when checked. Its contentDescription is null because the
        // toggleable Checkbox role already exposes the state.
        if (isChecked) {
            Icon(
                painter = painterResource(R.drawable.ic_checkbox_check),
                contentDescription = null,
                modifier = Modifier.size(checkSize),
                tint = AppTheme.colors.onBrand
            )
        }
    }
}

@Composable
internal fun BaseRadioButton(
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The size is fixed at 20 dp square, and no modifier or enabled flag is accepted, so callers
    // can neither resize nor disable this button.
    RadioButton(
        selected = isSelected,
        onClick = onClick,
        modifier = Modifier.size(width = 20.dp, height = 20.dp),
        colors = RadioButtonDefaults.colors(
            selectedColor = ru.ixvelin.union.design.theme.AppTheme.colors.mainColor,
            unselectedColor = psb4
        )
    )
}

@Composable
internal fun BaseSwitcher(
    checkedState: Boolean,
    textId: Int,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Places the label, a fixed 16 dp gap, then the switch, all packed to the start. With no
    // weighted spacer, the switch sits right after the text rather than at the row's end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // textId must be a valid string resource id, or stringResource throws.
        Text(
            text = stringResource(id = textId)
        )

        Spacer(modifier = Modifier.width(16.dp))

        // Only the checked thumb and track colors are overridden; unchecked and disabled colors
        // keep the SwitchDefaults values.
        Switch(
            checked = checkedState,
            onCheckedChange = { onCheckedChange(it) },
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = white,
                checkedTrackColor = ru.ixvelin.union.design.theme.AppTheme.colors.mainColor,
            )
        )

    }
}

/**
 * Shows a checked and an unchecked box side by side at default size and enabled. The empty lambdas
 * mean tapping changes nothing here.
 */
@Preview
@Composable
internal fun BaseCheckboxPreview() {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.Top
    ) {
        BaseCheckbox(
            modifier = Modifier,
            isChecked = true
        ) {}
        Spacer(modifier = Modifier.width(16.dp))
        BaseCheckbox(
            modifier = Modifier,
            isChecked = false
        ) {}
    }
}

/**
 * Shows only the selected state.
 */
@Composable
@Preview
internal fun BaseRadioButtonPreview() {
    BaseRadioButton(
        isSelected = true,
        onClick = {}
    )
}
