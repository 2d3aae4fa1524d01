/*
 * Forwards a manual-input intent's reading-mode result to onManualInput, along with the state
 * getter.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore.Intent

suspend fun InventoryCreateStoreFactory.InventoryCreateExecutor.executeManualInputIntent(
    intent: Intent,
    getState: () -> InventoryCreateStore.State
) {
    // The cast throws if the intent is not Intent.OnManualInput.
    onManualInput(
        readingModeResult = (intent as Intent.OnManualInput).readingModeResult,
        getState = getState
    )
}
