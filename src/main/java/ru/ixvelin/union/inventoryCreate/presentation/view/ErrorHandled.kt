/*
 * Forwards a caught throwable to the store as an OnErrorHandled intent through the fragment's
 * accept.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore

/**
Обработчики ошибок
 */
internal fun InventoryCreateComposeFragment.handleErrorHandled(throwable: Throwable) {
    accept(InventoryCreateStore.Intent.OnErrorHandled(throwable))
}
