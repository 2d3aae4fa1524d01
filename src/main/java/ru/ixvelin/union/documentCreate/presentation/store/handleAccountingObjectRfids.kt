/*
 * Takes the RFID tags from the intent and passes them to the executor's RFID handler with the
 * accounting objects current at the call. Unlike the barcode path, no tab is passed.
 */
package ru.ixvelin.union.documentCreate.presentation.store

import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore.Intent
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore.State
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStoreFactory.DocumentCreateExecutor

internal suspend fun handleAccountingObjectRfids(
    executor: DocumentCreateExecutor,
    getState: () -> State,
    intent: Intent
) {
    // The cast fails for any intent other than OnNewAccountingObjectRfidHandled.
    val rfids = (intent as Intent.OnNewAccountingObjectRfidHandled).rfids
    val oldAccountingObjects = getState().accountingObjects
    executor.handleRfidsAccountingObjects(
        rfids,
        oldAccountingObjects,
        getState
    )
}
