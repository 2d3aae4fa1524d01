/*
 * Renders a bottom-sheet-style card that lets the user choose an action for an inventory item.
 * InventoryChooseScreen reads a State to get the item's title, its inventory number and the list
 * of action types. It draws a heading, then a Header block for the item, then one button per
 * action type in list order. Each button click is reported back through onActionClickListener with
 * that type. The preview builds a sample State that holds every action type.
 */
package ru.ixvelin.union.inventoryChoose.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets

import ru.ixvelin.union.R
import ru.ixvelin.union.inventoryChoose.domain.InventoryChooseActionType
import ru.ixvelin.union.inventoryChoose.presentation.store.InventoryChooseStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BottomSheetDivider
import ru.ixvelin.union.ui.lightYellow
import ru.ixvelin.union.ui.white

@Composable
fun InventoryChooseScreen(
    state: InventoryChooseStore.State,
    appInsets: AppInsets,
    onActionClickListener: (action: InventoryChooseActionType) -> Unit,
) = AppTheme {
    // The outer Box pads by the top and bottom inset values, read as dp, and aligns its content to
    // the bottom, so the card sits at the bottom of the screen clear of the system bars.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
        contentAlignment = Alignment.BottomStart
    ) {
        // Only the top corners are rounded, so the card reads as a sheet rising from the bottom;
        // there is no bottom padding because the final spacer supplies that gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = white,
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 8.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BottomSheetDivider()
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.choose_action_title),
                style = AppTheme.typography.h6
            )
            Spacer(modifier = Modifier.height(12.dp))
            Header(state.title, state.inventoryNumber)
            // Each button is preceded by a 16dp spacer, so an empty types list leaves just the
            // header and the trailing spacer; each click lambda captures its own type.
            state.types.forEach { type ->
                Spacer(modifier = Modifier.height(16.dp))
                BaseButton(
                    text = stringResource(type.titleId),
                    modifier = Modifier
                        .fillMaxWidth(),
                    onClick = { onActionClickListener(type) }
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
private fun Header(
    title: String?,
    inventoryNumber: String?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = lightYellow,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A null title falls back to the value_not_defined string instead of showing empty text.
        Text(
            text = title ?: stringResource(id = R.string.value_not_defined),
            style = AppTheme.typography.body1.copy(fontWeight = FontWeight.W700)
        )
        // When inventoryNumber is null, both its 4dp spacer and its line are skipped, so the
        // header shrinks to the title alone.
        if (inventoryNumber != null) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.accounting_objects_inventory_number_format, inventoryNumber),
                style = AppTheme.typography.body2,
            )
        }
    }
}

@Preview
@Composable
fun InventoryChooseScreenPreview() {
    // The null inventory number makes the preview show only the title in the header, and passing
    // all enum values renders one button per action.
    val state = InventoryChooseStore.State(
        title = "title",
        inventoryNumber = null,
        types = InventoryChooseActionType.values().toList()
    )
    val insets = AppInsets(24)
    // The empty trailing lambda means the preview buttons do nothing when clicked.
    InventoryChooseScreen(state, insets) {

    }
}
