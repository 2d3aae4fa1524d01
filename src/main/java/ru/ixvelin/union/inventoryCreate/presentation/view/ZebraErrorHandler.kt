/*
 * Forwards the error text given at construction to the store as a ShowError intent, so each invoke
 * sends the same message again.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore

/**
 * Ответственность:
 * - Изолированный обработчик ошибок Zebra.
 */
class ZebraErrorHandler(private val fragment: InventoryCreateComposeFragment, private val error: String) {
    suspend operator fun invoke() {
        fragment.accept(InventoryCreateStore.Intent.ShowError(error))
    }
}
