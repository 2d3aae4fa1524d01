/*
 * Renders one lazy-list row by reading the item at the index and passing it, with its status type
 * and text, to AccountingObjectItem.
 */
package ru.ixvelin.union.identify.presentation.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.ui.AccountingObjectItem

internal class AccountingObjectItemContent(
    private val items: List<AccountingObjectDomain>,
    private val accountingObjects: List<AccountingObjectDomain>,
    private val onObjectClickListener: (AccountingObjectDomain) -> Unit,
    private val onSearchEpcTagClicked: (String) -> Unit,
    private val showDropdownMenu: Boolean
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]

        // The click lambda captures this item, so the listener receives the object itself; the
        // bottom line is hidden only when index equals accountingObjects' last index.
        AccountingObjectItem(
            accountingObject = item,
            onAccountingObjectClickListener = { onObjectClickListener(item) },
            onSearchEpcTagClicked = onSearchEpcTagClicked,
            status = item.status?.type,
            isShowBottomLine = accountingObjects.lastIndex != index,
            statusText = item.status?.text
        )
    }
}
