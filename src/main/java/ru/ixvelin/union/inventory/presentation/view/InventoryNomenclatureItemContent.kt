/*
 * Draws one entry of the inventory nomenclature lazy list by index, choosing the view from the
 * entry's subtype. Nomenclature items become clickable rows that report their id. Each grouping
 * key becomes a ParamView indented 4dp deeper than the level above, from 16dp for balance unit
 * keys to 40dp for location keys. Consignments sit at 44dp as a SelectedParamView.
 */
package ru.ixvelin.union.inventory.presentation.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView
import ru.ixvelin.union.inventoryNomenclature.presentation.view.ParamView
import ru.ixvelin.union.inventoryNomenclature.presentation.view.SelectedParamView
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.ui.InventoryNomenclatureItemView

internal class InventoryNomenclatureItemContent(
    private val items: List<InventoryNomenclatureView>,
    private val inventoryNomenclatures: List<InventoryNomenclatureView>,
    private val onInventoryNomenclatureClickListener: (String) -> Unit,
    private val isShowExpectedCount: Boolean,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException before anything is drawn.
        val it = items[index]
        // Divider is judged against items, the rendered list, so only that list's last
        // index skips it.
        val isShowDivider = items.lastIndex != index
        // A type that no branch matches renders nothing, since this when is a statement with no
        // else.
        when (it) {
            is InventoryNomenclatureView.InventoryNomenclatureItem -> {
                // Keyed on the listener and the item, the lambda is rebuilt only when either
                // changes. It ignores its clicked argument and sends the captured item's id.
                val onClick = remember(onInventoryNomenclatureClickListener, it) {
                    { _: InventoryNomenclatureView.InventoryNomenclatureItem -> onInventoryNomenclatureClickListener(it.id) }
                }
                // The actual count is always shown here, while the expected count follows
                // isShowExpectedCount.
                InventoryNomenclatureItemView(
                    item = it,
                    onClick = onClick,
                    isShowDivider = isShowDivider,
                    isShowActual = true,
                    isShowExpectedCount = isShowExpectedCount
                )
            }
            is InventoryNomenclatureView.BalanceUnitKeyView -> {
                ParamView(
                    modifier = Modifier.padding(start = 16.dp),
                    param = it.keyValue,
                )
            }
            is InventoryNomenclatureView.StructuralKeyView -> {
                ParamView(
                    modifier = Modifier.padding(start = 20.dp),
                    param = it.keyValue,
                )
            }
            is InventoryNomenclatureView.PlantKeyView -> {
                ParamView(
                    modifier = Modifier.padding(start = 24.dp),
                    param = it.keyValue,
                )
            }
            is InventoryNomenclatureView.StoreKeyView -> {
                ParamView(
                    modifier = Modifier.padding(start = 28.dp),
                    param = it.keyValue,
                )
            }
            is InventoryNomenclatureView.MolKeyView -> {
                ParamView(
                    modifier = Modifier.padding(start = 32.dp),
                    param = it.keyValue,
                )
            }
            is InventoryNomenclatureView.BookkeepingInvoiceKeyView -> {
                ParamView(
                    modifier = Modifier.padding(start = 36.dp),
                    param = it.keyValue,
                )
            }
            is InventoryNomenclatureView.LocationKeyView -> {
                // Unlike the other key branches, keyValue is cast to ParamDomain here, so any
                // other runtime type throws ClassCastException.
                ParamView(
                    modifier = Modifier.padding(start = 40.dp),
                    param = it.keyValue as ParamDomain,
                )
            }
            is InventoryNomenclatureView.ConsignmentView -> {
                // The trailing lambda is empty, so tapping a consignment row triggers nothing.
                // isSelected mirrors the item's isSelect flag.
                SelectedParamView(
                    modifier = Modifier.padding(start = 44.dp),
                    param = it.keyValue,
                    isSelected = it.isSelect,
                    false,
                ) {}
            }
        }
    }
}
