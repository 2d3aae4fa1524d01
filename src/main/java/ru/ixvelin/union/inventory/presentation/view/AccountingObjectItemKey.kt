/*
 * Adapts an (index, item) key function to the index-only form a lazy list expects, by looking up
 * items[index] before calling it.
 */
package ru.ixvelin.union.inventory.presentation.view

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

internal class AccountingObjectItemKey(
    private val key: (index: Int, item: AccountingObjectDomain) -> Any,
    private val items: List<AccountingObjectDomain>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
