/*
 * Requests the SAVE confirm dialog, but only while the document is editable.
 */
package ru.ixvelin.union.documentCreate.presentation.store

import ru.ixvelin.union.alertType.AlertType

internal fun DocumentCreateStoreFactory.DocumentCreateExecutor.confirmSaveDialog(
    getState: () -> DocumentCreateStore.State
) {
    if (!canEditDocument(getState())) return
    dispatch(DocumentCreateStoreFactory.Result.ConfirmDialogType(AlertType.SAVE))
}
