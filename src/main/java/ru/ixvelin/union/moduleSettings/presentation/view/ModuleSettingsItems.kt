/*
 * Draws the rows of the module settings screen's card-field list and the headings of its paired
 * Bluetooth devices list. CardSettingsItem only reports the tapped field's ManualType and changes
 * nothing itself, so the checkbox shows a flip only once the caller's state does.
 */
package ru.ixvelin.union.moduleSettings.presentation.view

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.R
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseCheckbox
import ru.ixvelin.union.ui.BottomLine

/**
 * One field of a card: its checkbox shows whether the card shows the field.
 */
@Composable
fun CardSettingsItem(
    index: Int,
    isLast: Boolean,
    cardSettings: CardSettings,
    onMainInfoSelected: (itemType: ManualType) -> Unit
) {
    // The first row has no top padding and later rows have 12.dp, so rows are 24.dp apart in all:
    // 12 below one plus 12 above the next.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = if (index == 0) 0.dp else 12.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BaseCheckbox(
            modifier = Modifier,
            isChecked = cardSettings.isSelected,
            onCheckClickListener = { onMainInfoSelected(cardSettings.manualType) }
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = stringResource(id = cardSettings.manualType.titleId),
            style = AppTheme.typography.body2
        )
    }
    // The divider is emitted after the Row, not inside it, and is left out below the last row.
    if (!isLast) BottomLine(horizontalPadding = 0.dp)
}

@Composable
fun BluetoothDeviceHeader() {
    Text(
        text = stringResource(R.string.module_settings_list_of_paired_devices),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        fontWeight = FontWeight.Bold,
        style = AppTheme.typography.body1
    )
}

/**
 * Uses the muted secondary color and horizontal padding only, unlike the bold header above, which
 * also pads vertically.
 */
@Composable
fun EmptyBluetoothDevices() {
    Text(
        text = stringResource(R.string.module_settings_paired_devices_not_found),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = AppTheme.colors.secondaryColor,
        style = AppTheme.typography.body2
    )
}
