/*
 * Uses each accounting object's id as its lazy-list key and ignores the index, so ids must be
 * unique.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

internal object AccountingObjectKey : (Int, AccountingObjectDomain) -> Any {
    override fun invoke(index: Int, item: AccountingObjectDomain) = item.id
}
