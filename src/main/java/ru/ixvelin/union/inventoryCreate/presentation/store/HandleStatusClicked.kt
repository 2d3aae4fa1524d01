/*
 * Routes an OnStatusClicked intent to onStatusClicked, passing the state getter and the clicked
 * accounting object.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore.Intent.OnStatusClicked
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore.State
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStoreFactory.InventoryCreateExecutor

/**
 * Обработка нажатия на статус ОС
 *
 * Делегирует обработку нажатия
 */
internal suspend fun InventoryCreateExecutor.handleStatusClicked(
    getState: () -> State,
    intent: OnStatusClicked
) {
    // Only the accounting object is taken from the intent; the getter is passed on without being
    // invoked here.
    onStatusClicked(getState, intent.accountingObject)
}
