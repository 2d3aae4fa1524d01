/*
 * Handles a drop click only while the document is editable, running onDropClicked and then
 * dispatching ShowExitDialog(true).
 */
package ru.ixvelin.union.documentCreate.presentation.store

internal suspend fun DocumentCreateStoreFactory.DocumentCreateExecutor.handleDropClicked(
    getState: () -> DocumentCreateStore.State
) {
    if (!canEditDocument(getState())) {
        return
    }
    onDropClicked(getState)
    dispatch(DocumentCreateStoreFactory.Result.ShowExitDialog(true))
}
