/*
 * Renders one accounting object row of a lazy list by index. It passes the item, its status type
 * and the shared click listener to AccountingObjectItem, with the status shown and clicks enabled.
 */
package ru.ixvelin.union.inventory.presentation.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.ui.AccountingObjectItem

internal class AccountingObjectItemContent(
    private val items: List<AccountingObjectDomain>,
    private val accountingObjectList: List<AccountingObjectDomain>,
    private val onAccountingObjectClickListener: (AccountingObjectDomain) -> Unit,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        AccountingObjectItem(
            accountingObjectDomain = items[index],
            onAccountingObjectClickListener = onAccountingObjectClickListener,
            type = items[index].status?.type,
            isShowDividerItem = accountingObjectList.lastIndex != index,
            isShowStatus = true,
            isClickable = true,
        )
    }
}
