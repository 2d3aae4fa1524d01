/*
 * Binds one accounting object to a status listener, so it works as a no-argument click handler
 * that calls the listener with that object.
 */
package ru.ixvelin.union.ui.documents

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

class DocumentAccountingObjectStatusClick(
    private val onStatusClickListener: (item: AccountingObjectDomain) -> Unit,
    private val item: AccountingObjectDomain
) : () -> Unit {

    override fun invoke() {
        onStatusClick()
    }

    private fun onStatusClick() {
        onStatusClickListener(item)
    }

}
