/*
 * Forwards a confirmed deletion to onDeleteConfirmed, passing the state getter itself so the
 * callee reads state when it needs it.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore.State
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStoreFactory.InventoryCreateExecutor

/**
 * Подтвердить удаление
 *
 * Делегирует обработку подтверждённого удаления
 */
internal suspend fun InventoryCreateExecutor.confirmDelete(getState: () -> State) {
    onDeleteConfirmed(getState)
}
