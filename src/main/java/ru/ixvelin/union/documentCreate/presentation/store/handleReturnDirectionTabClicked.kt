package ru.ixvelin.union.documentCreate.presentation.store

internal suspend fun DocumentCreateStoreFactory.DocumentCreateExecutor.handleReturnDirectionTabClicked(
    getState: () -> DocumentCreateStore.State,
    intent: DocumentCreateStore.Intent.OnReturnDirectionTabClicked
) {
    if (!canEditDocument(getState())) {
        return
    }
    val returnDirection = if (intent.isReturnDirection()) {
        ReturnDirection.RETURN
    } else {
        ReturnDirection.ACCEPT
    }
    // A return cannot be made in counterparty mode, so switch to the in-organisation mode first
    if (intent.isReturnDirection() &&
        getState().operationMode?.name == OperationMode.ForCounterpartyMode().name
    ) {
        // The new mode keeps the current document type, the same as a tab switch in
        // handleOperationTabClicked.
        val operationMode = OperationMode.InOrganisationMode(getState().document.documentType)
        dispatch(DocumentCreateStoreFactory.Result.SelectOperationMode(operationMode))
        changeParams(
            getState().params,
            getState().document.documentType,
            operationMode.name,
            getState,
            true,
            true
        )
    }
    // The direction is applied only after any mode switch, so both changes reach the state in this
    // order.
    dispatch(DocumentCreateStoreFactory.Result.SelectReturnDirection(returnDirection))
    changeReturnDirectionParams(returnDirection, getState)
    // Any direction change, even to the current value, sets the exit-dialog flag.
    dispatch(DocumentCreateStoreFactory.Result.ShowExitDialog(true))
}
