/*
 * Saves the current inventory document after closing any open dialog.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStoreFactory.Result

suspend fun InventoryCreateStoreFactory.InventoryCreateExecutor.executeSaveIntent(getState: () -> InventoryCreateStore.State) {
    // AlertType.NONE is dispatched first, so the alert is cleared before the save starts.
    dispatch(
        Result.DialogType(AlertType.NONE)
    )

    // The document is read when this call is made, and the regex map and reader dictionary are
    // passed empty.
    saveInventory(
        inventoryDocument = getState().inventoryDocument,
        regExStrings = mutableMapOf(),
        readerDictionary = listOf()
    )
}
