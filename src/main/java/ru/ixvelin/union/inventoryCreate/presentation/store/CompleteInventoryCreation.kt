/*
 * Finishes creating an inventory sheet: it hides the dialog, reads the current inventory document
 * from state, then hands it to completeInventory.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore.State
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStoreFactory.InventoryCreateExecutor
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStoreFactory.Result

/**
 * Завершение создания инвентаризационной ведомости.
 *
 * Диалог скрывается, затем завершается инвентаризация.
 */
internal suspend fun InventoryCreateExecutor.completeInventoryCreation(getState: () -> State) {
    // Clears the dialog first, so it is already hidden while completion runs.
    dispatch(Result.DialogType(AlertType.NONE))
    val inventory: InventoryCreateDomain = getState().inventoryDocument
    // Gets the document read just above, not a later state.
    completeInventory(inventory)
}
