/*
 * Renders the accounting object at a lazy list index as an AccountingObjectItem, passing the
 * object and the type of its status.
 */
package ru.ixvelin.union.dismountingDetail.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.ui.AccountingObjectItem

/**
 * Accounting object item of the dismounting parameter list.
 */
class AccountingObjectItemContent(
    private val items: List<AccountingObjectDomain>,
    private val accountingObjects: List<Any>
) {

    /**
     * The index must lie within items, or the lookup throws IndexOutOfBoundsException; a null
     * status passes a null status type.
     */
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") lazyItemScope: LazyItemScope, index: Int) {
        this.items[index].let { accountingObjectDomain ->
            accountingObjects.lastIndex
            AccountingObjectItem(
                accountingObject = accountingObjectDomain,
                status = accountingObjectDomain.status?.type,
            )
        }
    }
}
