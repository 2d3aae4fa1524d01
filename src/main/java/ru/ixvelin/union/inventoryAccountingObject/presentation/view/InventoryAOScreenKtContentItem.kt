package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.ui.AccountingObjectItem

/**
 * Every entry in items must be an AccountingObjectDomain, or the cast fails.
 */
class InventoryAOScreenKtContentItem(
    private val items: List<Any>,
    private val state: InventoryAOUiState,
    private val onAccountingObjectClickListener: (AccountingObjectDomain) -> Unit,
    private val onStatusClickListener: (AccountingObjectDomain) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    /**
     * The last row is judged against state.countedAccountingObjects, not items, so both lists must have
     * the same size. The status handler is remembered per listener and item, so it is rebuilt only
     * when either one changes.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        (items[index] as AccountingObjectDomain).let { item ->
            AccountingObjectItem(
                accountingObject = item,
                status = item.inventoryStatus,
                isShowBottomLine = index != state.countedAccountingObjects.lastIndex,
                onAccountingObjectClickListener = { onAccountingObjectClickListener(item) },
                onStatusClickListener = remember(
                    key1 = onStatusClickListener,
                    key2 = item,
                ) { InventoryAOScreenKtContentStatusClick(onStatusClickListener, item) }.takeIf { state.canEdit },
            )
        }
    }
}
