/*
 * Applies the objects the user chose to the document, but only when the executor allows editing in
 * the current state.
 */
package ru.ixvelin.union.documentCreate.presentation.store

import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore.Intent
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore.State
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStoreFactory.DocumentCreateExecutor

internal suspend fun handleAccountingObjectsSelected(
    executor: DocumentCreateExecutor,
    getState: () -> State,
    intent: Intent
) {
    // If editing is not allowed, the intent is dropped silently, with no label and no state change
    // here.
    if (executor.canEditDocument(getState()).not()) return
    val selectedList = (intent as Intent.OnAccountingObjectsSelected).accountingObjects
    executor.onAccountingObjectSelected(getState, selectedList)
}
