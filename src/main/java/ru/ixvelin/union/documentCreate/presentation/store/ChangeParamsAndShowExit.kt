/*
 * Applies a params change from the user and then sets the exit-dialog flag to true. Each value is
 * read through getState rather than one snapshot, so later reads see any state the earlier steps
 * dispatched.
 */
package ru.ixvelin.union.documentCreate.presentation.store

import ru.ixvelin.union.documentCreate.domain.DocumentCreateInteractor

/**
 * Обработка параметров и отображение диалога выхода
 */
internal suspend fun DocumentCreateStoreFactory.DocumentCreateExecutor.changeParamsAndShowExit(
    documentCreateInteractor: DocumentCreateInteractor,
    getState: () -> DocumentCreateStore.State,
    intent: DocumentCreateStore.Intent
) {
    if (!canEditDocument(getState())) return
    // The interactor merges the current params with the intent's params for the document's type.
    // The cast throws ClassCastException for any intent other than OnParamsChanged.
    val  changeParams =  documentCreateInteractor.changeParams(
        getState().params,
        (intent as DocumentCreateStore.Intent.OnParamsChanged).params,
        getState().document.documentType
    )
    // A null operationMode passes a null name.
    changeParams(
        changeParams,
        getState().document.documentType,
        getState().operationMode?.name,
        getState,
    )
    // Reached only when editing was allowed.
    dispatch(DocumentCreateStoreFactory.Result.ShowExitDialog(true))
}
