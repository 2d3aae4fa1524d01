/*
 * Removes one accounting object, chosen by id, from the document's list, but only while the
 * executor says the current state is editable.
 */
package ru.ixvelin.union.documentCreate.presentation.store

import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore.Intent
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore.State
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStoreFactory.DocumentCreateExecutor

internal suspend fun handleDeleteAccountingObject(
    executor: DocumentCreateExecutor,
    getState: () -> State,
    intent: Intent
) {
    // A non-editable state returns early, before the intent is cast.
    if (executor.canEditDocument(getState()).not()) return
    val oldAccountingObjects = getState().accountingObjects
    // The cast throws for any intent other than OnDeleteAccountingObjectClicked. The executor then
    // gets both the id and the list read just above.
    val accountingObjectId = (intent as Intent.OnDeleteAccountingObjectClicked).accountingObjectId
    executor.deleteAccountingObject(
        accountingObjectId,
        oldAccountingObjects
    )
}
