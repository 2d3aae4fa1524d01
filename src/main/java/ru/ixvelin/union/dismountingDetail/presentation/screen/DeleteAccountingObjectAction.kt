package ru.ixvelin.union.dismountingDetail.presentation.screen

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

/**
 * Deletion of an accounting object from the mounting record, reported by its id.
 */
class DeleteAccountingObjectAction(
    private val onDeleteAccountingObjectClickListener: (String) -> Unit,
    private val accountingObject: AccountingObjectDomain
) : (String) -> Unit {

    /**
     * The incoming string is ignored; the id of the bound accounting object is reported instead.
     */
    override fun invoke(text: String) {
        this.onDeleteAccountingObjectClickListener(this.accountingObject.id)
    }

}
