/*
 * Reacts to a trigger press by sending the store an intent to open the barcode scanner camera,
 * keeping no state.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore

/**
 * Ответственность:
 * - Инкапсуляция реакции на нажатие курка.
 */
class TriggerPressHandler(private val fragment: InventoryCreateComposeFragment) {
    suspend operator fun invoke() {
        fragment.accept(InventoryCreateStore.Intent.OnOpenBarcodeScannerCamera)
    }
}
