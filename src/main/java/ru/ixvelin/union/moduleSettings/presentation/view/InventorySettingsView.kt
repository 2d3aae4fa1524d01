/*
 * Renders the inventory settings as a lazy list whose single item is a card of three switches. The
 * view holds no state of its own. Each switch shows the Boolean passed in and reports a toggle
 * through its matching callback. The caller must store the new value and recompose with it, or the
 * switch stays where it was.
 */
package ru.ixvelin.union.moduleSettings.presentation.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.ixvelin.union.R
import ru.ixvelin.union.design.components.SettingsSectionCard
import ru.ixvelin.union.design.components.SettingsSwitchRow
import ru.ixvelin.union.design.components.SettingsDivider

@Composable
fun InventorySettings(
    isDynamicSaveInventory: Boolean,
    isShowInventoryDialog: Boolean,
    isShowFilterLabel: Boolean,
    onShowFilterLabel: (Boolean) -> Unit,
    onShowInventoryDialog: (Boolean) -> Unit,
    onDynamicSaveInventoryChanged: (Boolean) -> Unit,
) {
    // The 16dp horizontal padding insets the card from both screen edges while the list still
    // fills the whole screen.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
    ) {
        // All content sits in one item, so the list scrolls it as a single block rather than
        // composing each row lazily.
        item {
            Spacer(modifier = Modifier.height(24.dp))

            SettingsSectionCard {
                SettingsSwitchRow(
                    title = stringResource(id = R.string.module_settings_dynamic_save_inventory),
                    checked = isDynamicSaveInventory,
                    onCheckedChange = onDynamicSaveInventoryChanged,
                )
                // Dividers sit only between rows, so the three rows get two dividers and none at
                // the card's edges.
                SettingsDivider()
                SettingsSwitchRow(
                    title = stringResource(id = R.string.inventory_status_dialog),
                    checked = isShowInventoryDialog,
                    onCheckedChange = onShowInventoryDialog,
                )
                SettingsDivider()
                SettingsSwitchRow(
                    title = stringResource(id = R.string.inventory_show_filter_label),
                    checked = isShowFilterLabel,
                    onCheckedChange = onShowFilterLabel,
                )
            }
        }
    }
}
