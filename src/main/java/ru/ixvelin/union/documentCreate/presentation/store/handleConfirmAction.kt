/*
 * Delegates a confirm-action click to the executor with a state snapshot taken now, rather than
 * the getter the other handlers pass.
 */
package ru.ixvelin.union.documentCreate.presentation.store

import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore.State
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStoreFactory.DocumentCreateExecutor

internal suspend fun handleConfirmAction(
    executor: DocumentCreateExecutor,
    getState: () -> State
) {
    executor.handleOnConfirmActionClick(getState())
}
