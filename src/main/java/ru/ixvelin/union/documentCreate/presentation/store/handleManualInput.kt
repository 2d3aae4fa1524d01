/*
 * Hands a manually entered reading-mode result to the executor, but only when the current state
 * permits editing. The executor also receives the state getter.
 */
package ru.ixvelin.union.documentCreate.presentation.store

import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore.Intent
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore.State
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStoreFactory.DocumentCreateExecutor

internal suspend fun handleManualInput(
    executor: DocumentCreateExecutor,
    getState: () -> State,
    intent: Intent
) {
    if (executor.canEditDocument(getState()).not()) return
    // The cast throws unless the intent is OnManualInput.
    val result = (intent as Intent.OnManualInput).readingModeResult
    executor.onManualInput(result, getState)
}
