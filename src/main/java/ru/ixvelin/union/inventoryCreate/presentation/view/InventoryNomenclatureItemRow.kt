/*
 * Draws one nomenclature row by casting the entry at the given index of the shared items list to
 * InventoryNomenclatureDomain. Interaction follows state.canChangeInventory, and clicks go to the
 * supplied callback.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.ixvelin.union.inventory.domain.entity.InventoryNomenclatureDomain
import ru.ixvelin.union.ui.InventoryNomenclatureItem

internal class InventoryNomenclatureItemRow(
    private val items: List<Any>,
    private val state: InventoryCreateUiState,
    private val onInventoryNomenclatureClicked: (InventoryNomenclatureDomain) -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        with(scope) {
            val item = items[index] as InventoryNomenclatureDomain
            InventoryNomenclatureItem(
                inventoryNomenclature = item,
                onClickAction = onInventoryNomenclatureClicked,
                true,
                isShowDivider = state.inventoryNomenclatures.lastIndex != index,
                isEnabledInteraction = state.canChangeInventory,
            )
        }
    }
}
