/*
 * Routes an OnCommentResultHandled intent to onCommentResultHandled, unpacking only the result
 * from the intent.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore.Intent.OnCommentResultHandled
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore.State
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStoreFactory.InventoryCreateExecutor

/**
 * Обработка результата ввода комментария
 *
 * Делегирует обработку полученного результата
 */
internal suspend fun InventoryCreateExecutor.handleCommentResultHandled(
    intent: OnCommentResultHandled,
    getState: () -> State
) {
    // Note the argument order: result first, then the state getter, which is passed on without
    // being invoked here.
    onCommentResultHandled(intent.result, getState)
}
