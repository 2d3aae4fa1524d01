/*
 * Pulls the barcode from the intent and hands it to the executor's barcode handler, together with
 * the current accounting objects and reading-mode tab.
 */
package ru.ixvelin.union.documentCreate.presentation.store

import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore.Intent
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore.State
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStoreFactory.DocumentCreateExecutor

internal suspend fun handleAccountingObjectBarcode(
    executor: DocumentCreateExecutor,
    getState: () -> State,
    intent: Intent
) {
    // The cast throws ClassCastException for any intent other than
    // OnNewAccountingObjectBarcodeHandled, so only that intent may be routed here.
    val barcode = (intent as Intent.OnNewAccountingObjectBarcodeHandled).barcode
    val oldAccountingObjects = getState().accountingObjects
    val tab = getState().readingModeTab
    // The getter itself is passed along with the snapshots above, so the executor can read state
    // again later.
    executor.handleBarcodeAccountingObjects(
        barcode,
        oldAccountingObjects,
        tab,
        getState
    )
}
