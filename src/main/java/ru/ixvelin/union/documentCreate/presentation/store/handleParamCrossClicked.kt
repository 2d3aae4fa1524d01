/*
 * Clears one param when its cross is clicked on an editable document: the interactor returns the
 * updated param list, which changeParams applies with the current document type and operation
 * mode, and ShowExitDialog(true) is then dispatched.
 */
package ru.ixvelin.union.documentCreate.presentation.store

internal suspend fun DocumentCreateStoreFactory.DocumentCreateExecutor.handleParamCrossClicked(
    getState: () -> DocumentCreateStore.State,
    factory: DocumentCreateStoreFactory,
    intent: DocumentCreateStore.Intent.OnParamCrossClicked
) {
    if (!canEditDocument(getState())) {
        return
    }
    val params = factory.documentCreateInteractor.clearParam(
        getState().params,
        intent.param,
        getState().document.documentType
    )
    changeParams(
        params,
        getState().document.documentType,
        getState().operationMode?.name,
        getState,
        true
    )
    dispatch(DocumentCreateStoreFactory.Result.ShowExitDialog(true))
}
