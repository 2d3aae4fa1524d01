/*
 * Forwards the choose-accounting-object click to onChooseAccountingObjectClicked, passing the
 * state getter through unchanged.
 */
package ru.ixvelin.union.documentCreate.presentation.store

internal suspend fun DocumentCreateStoreFactory.DocumentCreateExecutor.handleChooseAccountingObjectClicked(
    getState: () -> DocumentCreateStore.State
) {
    onChooseAccountingObjectClicked(getState)
}
