/*
 * Draws one accounting object row from a shared mixed-type items list by casting the entry at the
 * given index and passing it to AccountingObjectItem with its inventory status. Row clicks go
 * straight to the row listener, while status clicks are wrapped in a StatusClickAction bound to
 * that row's object.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.ui.AccountingObjectItem

internal class AccountingObjectItemRow(
    private val items: List<Any>,
    private val state: InventoryCreateUiState,
    private val onAccountingObjectClickListener: (AccountingObjectDomain) -> Unit,
    private val onStatusClickListener: (AccountingObjectDomain) -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        with(scope) {
            val item = items[index] as AccountingObjectDomain
            // The divider is dropped only for the last index of state.accountingObjects: with
            // three objects, rows 0 and 1 get one.
            val isShowDivider = state.accountingObjects.lastIndex != index

            with(item) {
                AccountingObjectItem(
                    accountingObject = this,
                    isShowDivider = isShowDivider,
                    status = inventoryStatus,
                    onClickAction = onAccountingObjectClickListener,
                    onStatusClickAction = StatusClickAction(
                        onStatusClickListener = onStatusClickListener,
                        item = this
                    ),
                    isEnabledInteraction = state.canChangeInventory
                )
            }
        }
    }
}
