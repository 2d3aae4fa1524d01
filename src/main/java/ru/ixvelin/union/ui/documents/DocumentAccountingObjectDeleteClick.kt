/*
 * Wraps a delete listener so that a tap on an accounting object passes on that object's id only
 * when deleting the record is allowed. Otherwise the tap does nothing.
 */
package ru.ixvelin.union.ui.documents

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

class DocumentAccountingObjectDeleteClick(
    private val canDeleteRecord: Boolean,
    private val onDeleteAccountingObjectClickListener: (id: String) -> Unit
) : (AccountingObjectDomain) -> Unit {

    override fun invoke(it: AccountingObjectDomain) {
        if (canDeleteRecord) {
            onDeleteAccountingObjectClickListener(it.id)
        }
    }

}
