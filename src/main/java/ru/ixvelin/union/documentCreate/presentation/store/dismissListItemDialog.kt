/*
 * Forwards the list-item dialog dismissal straight to the executor, with no state read or check.
 */
package ru.ixvelin.union.documentCreate.presentation.store

import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStoreFactory.DocumentCreateExecutor

internal fun dismissListItemDialog(
    executor: DocumentCreateExecutor
) {
    executor.onListItemDialogDismissed()
}
