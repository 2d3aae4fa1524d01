/*
 * Forwards the new page from an OnPageChanged intent to onPageChanged; no state getter is needed.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore.Intent.OnPageChanged
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStoreFactory.InventoryCreateExecutor

/**
 * Обработка изменения страницы
 *
 * Делегирует обновление страницы
 */
internal suspend fun InventoryCreateExecutor.handlePageChanged(intent: OnPageChanged) {
    onPageChanged(intent.page)
}
