/*
 * Removes one accounting object through the interactor and publishes the resulting list, flagging
 * that leaving now needs an exit dialog.
 */
package ru.ixvelin.union.documentCreate.presentation.store

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

internal class DeleteAccountingObjectAction(
    private val factory: DocumentCreateStoreFactory,
    private val accountingObjectId: String?,
    private val accountingObjects: List<AccountingObjectDomain>,
    private val executor: DocumentCreateStoreFactory.DocumentCreateExecutor
) {
    operator fun invoke() {
        // The interactor computes the new list from the list given at construction, not from
        // current state.
        val list = factory.documentCreateInteractor.deleteAccountingObject(
            accountingObjectId = accountingObjectId,
            accountingObjectsList = accountingObjects
        )
        executor.dispatch(DocumentCreateStoreFactory.Result.ShowExitDialog(true))
        executor.dispatch(DocumentCreateStoreFactory.Result.AccountingObjects(list))
    }
}
