/*
 * Renders the header block of the inventory creation list from a single InventoryCreateUiState
 * snapshot: the inventory summary card, the page switcher, the object counters and the settings
 * bar, separated by spacers. Tab clicks and both settings toggles are not handled here but are
 * forwarded to the callbacks given at construction. The header therefore keeps no state of its own
 * and is rebuilt from new state on each recomposition.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerState
import ru.ixvelin.union.inventories.presentation.view.toInventoryItemView
import ru.ixvelin.union.ui.InventoryInfoItem
import ru.ixvelin.union.ui.MediumSpacer
import ru.ixvelin.union.utils.getStringDateFromMillis

internal class InventoryInfoHeaderItem(
    private val state: InventoryCreateUiState,
    private val onTabClickListener: (index: Int) -> Unit,
    private val pagerState: PagerState,
    private val onAddNewChanged: () -> Unit,
    private val onHideFoundAccountingObjectChanged: () -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        InventoryInfoItem(
            inventory = state.inventoryDocument.toInventoryItemView(state.inventoryDocument.creationDate.getStringDateFromMillis())
        )

        InventoryObjectSwitcher(
            onTabClick = onTabClickListener,
            pageIndex = state.selectedPage.page,
            pagerState = pagerState
        )

        MediumSpacer()

        CountBar(
            total = state.inventoryObjectCounter.total,
            found = state.inventoryObjectCounter.found,
            notFound = state.inventoryObjectCounter.notFound,
            new = state.inventoryObjectCounter.new,
            isShowNewCount = state.selectedPage.page == 1,
        )

        SettingsBar(
            isHideFoundAccountingObject = state.isHideFoundAccountingObjects,
            isAddNew = state.isAddNew,
            isExistNotFoundAccountingObject = state.isExistNonMarkingAccountingObject(),
            onAddNewChanged = onAddNewChanged,
            onHideFoundAccountingObjectChanged = onHideFoundAccountingObjectChanged,
            isUpdate = state.canUpdate,
        )

        MediumSpacer()
    }
}
