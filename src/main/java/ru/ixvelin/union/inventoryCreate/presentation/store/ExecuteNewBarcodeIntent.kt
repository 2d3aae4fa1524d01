/*
 * Sends a scanned barcode to handleNewBarcode only when canEditInventory allows it for the current
 * state. Otherwise the barcode is ignored without any feedback.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore.Intent

suspend fun InventoryCreateStoreFactory.InventoryCreateExecutor.executeNewBarcodeIntent(
    getState: () -> InventoryCreateStore.State,
    intent: Intent
) {
    if (canEditInventory(getState())) {
        // Each state field comes from a fresh getState call. The reader dictionary and regex map
        // are passed empty.
        handleNewBarcode(
            barcode = (intent as Intent.OnNewBarcodeHandled).barcode,
            readerDictionary = listOf(),
            regExStrings = mutableMapOf(),
            isAddNew = getState().isAddNew,
            isShowSearch = getState().isShowSearch,
            searchText = getState().searchText,
            readingModeTab = getState().readingModeTab,
            getState = getState
        )
    }
}
