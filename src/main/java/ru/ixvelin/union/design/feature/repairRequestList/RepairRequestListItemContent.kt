/*
 * Composable that draws the card for the item at the given index, so that a click on the card
 * reports that item's id to onItemClick.
 */
package ru.ixvelin.union.design.feature.repairRequestList

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class RepairRequestListItemContent(
    private val items: List<RepairRequestListItemUi>,
    private val onItemClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val ui = items[index]
        RepairRequestListCard(ui = ui, onClick = { onItemClick(ui.id) })
    }
}
