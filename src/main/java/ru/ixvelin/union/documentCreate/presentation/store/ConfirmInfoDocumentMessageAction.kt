/*
 * Closes the confirm dialog, then, if the document is still editable, puts the message's
 * accounting object first in the list.
 */
package ru.ixvelin.union.documentCreate.presentation.store

import ru.ixvelin.union.alertType.AlertType

internal class ConfirmInfoDocumentMessageAction(
    private val executor: DocumentCreateStoreFactory.DocumentCreateExecutor,
    private val getState: () -> DocumentCreateStore.State,
) {

    operator fun invoke() {
        executor.dispatch(DocumentCreateStoreFactory.Result.ConfirmDialogType(AlertType.NONE))
        if (!executor.canEditDocument(state = getState())) return
        // A null message or accounting object leaves the list unchanged.
        getState().documentMessage?.accountingObjectDomain
            ?.let { executor.dispatch(DocumentCreateStoreFactory.Result.AccountingObjects(listOf(it) + getState().accountingObjects)) }
    }
}
