/*
 * Routes an OnInventoryChooseResultHandled intent to onInventoryChooseResultHandled, taking only
 * the chosen result out of the intent.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore.Intent.OnInventoryChooseResultHandled
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore.State
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStoreFactory.InventoryCreateExecutor

/**
 * Обработка результата выбора инвентаризационной ведомости
 *
 * Делегирует обработку полученного результата
 */
internal suspend fun InventoryCreateExecutor.handleInventoryChooseResultHandled(
    intent: OnInventoryChooseResultHandled,
    getState: () -> State
) {
    // The result goes first and the state getter second; the getter is not invoked here, so
    // current state is read by the callee.
    onInventoryChooseResultHandled(intent.result, getState)
}
