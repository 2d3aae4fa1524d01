/*
 * Binds one accounting object to a status click callback, giving a no-argument action that reports
 * that object when invoked.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

internal class StatusClickAction(
    private val onStatusClickListener: (AccountingObjectDomain) -> Unit,
    private val item: AccountingObjectDomain,
) : () -> Unit {

    override fun invoke() {
        onStatusClickListener(item)
    }
}
