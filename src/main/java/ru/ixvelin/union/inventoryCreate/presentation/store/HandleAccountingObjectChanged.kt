/*
 * Routes an OnAccountingObjectChanged intent to onAccountingObjectChanged, taking only the
 * accounting object out of the intent.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore.Intent.OnAccountingObjectChanged
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore.State
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStoreFactory.InventoryCreateExecutor

/**
 * Обработка изменения учётного объекта
 *
 * Делегирует обработку изменённого объекта
 */
internal suspend fun InventoryCreateExecutor.handleAccountingObjectChanged(
    getState: () -> State,
    intent: OnAccountingObjectChanged
) {
    // The state getter is passed on without being invoked here, so the callee reads state itself.
    onAccountingObjectChanged(getState, intent.accountingObject)
}
