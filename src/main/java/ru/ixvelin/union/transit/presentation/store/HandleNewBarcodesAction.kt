/*
 * Passes the scanned barcode to the executor, along with the accounting objects, document status
 * and reading mode tab from the current state.
 */
package ru.ixvelin.union.transit.presentation.store

internal class HandleNewBarcodesAction(
    private val executor: TransitStoreFactory.TransitExecutor,
    private val  intent: TransitStore.Intent,
    private val getState: () -> TransitStore.State,){
    suspend operator fun invoke() {

        executor.handleNewBarcodes(
            barcode = (intent as TransitStore.Intent.HandleNewBarcodes).barcode,
            state = getState().accountingObjects,
            status = getState().transit.documentStatus,
            readingModeTab = getState().readingModeTab
        )

    }
}
