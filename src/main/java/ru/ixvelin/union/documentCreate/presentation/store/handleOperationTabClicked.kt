/*
 * Switches the operation mode when its tab is clicked and rebuilds the params for that mode, doing
 * nothing when the document can't be edited.
 */
package ru.ixvelin.union.documentCreate.presentation.store

internal suspend fun DocumentCreateStoreFactory.DocumentCreateExecutor.handleOperationTabClicked(
    getState: () -> DocumentCreateStore.State,
    intent: DocumentCreateStore.Intent.OnOperationTabClicked
) {
    if (!canEditDocument(getState())) {
        return
    }
    // Only a true result selects counterparty mode; any other result picks in-organisation mode,
    // both built with the current document type.
    val operationMode = if (intent.isOperationMode() == true) {
        OperationMode.ForCounterpartyMode(getState().document.documentType)
    } else {
        OperationMode.InOrganisationMode(getState().document.documentType)
    }
    dispatch(DocumentCreateStoreFactory.Result.SelectOperationMode(operationMode))
    // The params are recomputed under the newly chosen mode's name, which is passed explicitly
    // rather than read back from state.
    changeParams(
        getState().params,
        getState().document.documentType,
        operationMode.name,
        getState,
        true,
        true
    )
}
