/*
 * Provides two row composables for grouped inventory lists: ParamView for a group header and
 * InventoryNomenclatureItemView for each nomenclature under it. Neither keeps state. The item row
 * reports taps through onClick, and its two flags choose which counts appear.
 */
package ru.ixvelin.union.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.R
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView
import ru.ixvelin.union.manual.ParamDomain

/** A header row of a grouped list: the param's kind and its value. */
@Composable
fun ParamView(modifier: Modifier = Modifier, param: ParamDomain) {
    // The caller's modifier comes first, so anything it sets is applied before the full width and
    // padding added here.
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // The kind label comes from the param type's string resource, in a muted colour above the
        // value.
        Text(text = stringResource(id = param.type.titleId), color = graphite5, style = AppTheme.typography.caption)
        Text(text = param.value, style = AppTheme.typography.body2)
    }
}

/** One nomenclature row of an inventory: its name, serial number and the planned and counted quantities. */
@Composable
fun InventoryNomenclatureItemView(
    item: InventoryNomenclatureView.InventoryNomenclatureItem,
    onClick: (InventoryNomenclatureView.InventoryNomenclatureItem) -> Unit,
    isShowDivider: Boolean,
    isShowActual: Boolean,
    isShowExpectedCount: Boolean,
) {
    // The row is clickable before it is padded, so the whole padded area responds to taps.
    Column(modifier = Modifier.fillMaxWidth().clickable { onClick(item) }.padding(16.dp)) {
        Text(text = item.name, style = AppTheme.typography.body2)
        // The serial number line appears only when it is non-null.
        item.serialNumber?.let { Text(text = it, color = graphite5, style = AppTheme.typography.caption) }
        if (isShowExpectedCount) {
            // A null expected count is printed as 0.
            Text(text = "${stringResource(R.string.inventory_record_plan)}: ${item.expectedCount ?: 0}", style = AppTheme.typography.caption)
        }
        if (isShowActual) {
            // The shown fact is the counted quantity plus the quantity still to add, with each
            // null taken as zero. For example, actualCount 3 and countToAdd 2 show 5, and both
            // null show 0.
            val actual = (item.actualCount ?: java.math.BigDecimal.ZERO) + (item.countToAdd ?: java.math.BigDecimal.ZERO)
            Text(text = "${stringResource(R.string.inventory_record_fact)}: $actual", style = AppTheme.typography.caption)
        }
    }
    // A 1 dp spacer with a background serves as the divider. It sits outside the clickable column.
    if (isShowDivider) Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(graphite2))
}
