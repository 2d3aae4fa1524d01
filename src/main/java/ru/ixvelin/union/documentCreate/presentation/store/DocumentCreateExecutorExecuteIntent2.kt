package ru.ixvelin.union.documentCreate.presentation.store

internal suspend fun DocumentCreateStoreFactory.DocumentCreateExecutor.executeIntent2(
    getState: () -> DocumentCreateStore.State
) {
    // Unlike the other handlers, no canEditDocument check is made here.
    onChooseAccountingObjectClicked(getState)
}
