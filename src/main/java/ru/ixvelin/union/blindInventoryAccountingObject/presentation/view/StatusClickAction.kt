package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

/**
 * Binds one accounting object to a status-click listener, giving a parameterless callback that
 * passes that same object on every call.
 */
internal class StatusClickAction(
    private val onStatusClickListener: (AccountingObjectDomain) -> Unit,
    private val item: AccountingObjectDomain,
) : () -> Unit {
    override fun invoke() {
        onStatusClickListener(item)
    }
}
