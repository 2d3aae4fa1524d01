/*
 * Draws one accounting-object row of a lazy list from items[index], passing along its inventory
 * status and a click callback bound to that object.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStore
import ru.ixvelin.union.ui.AccountingObjectItem

@Composable
private fun LazyItemScope.AccountingObjectItemContent(
    index: Int,
    items: List<AccountingObjectDomain>,
    state: BlindInventoryAccountingObjectStore.State,
    onStatusClickListener: (AccountingObjectDomain) -> Unit
) {
    val item = items[index]
    // The divider depends on state.accountingObjects, not items. With 3 objects, index 2 hides it
    // and indexes 0 and 1 show it.
    AccountingObjectItem(
        accountingObject = item,
        isShowBottomLine = state.accountingObjects.lastIndex != index,
        status = item.inventoryStatus,
        onStatusClickListener = remember(onStatusClickListener, item) {
            // Remembered per listener and item, so recompositions reuse one callback until either
            // changes.
            StatusClickAction(onStatusClickListener, item)
        }
    )
}
