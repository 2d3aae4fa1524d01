/*
 * Holds one throwable and, when dispatched, passes it to the fragment as the store's error-handled
 * intent.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStore

internal class ErrorHandledDispatcher(
    private val fragment: InventoryNomenclatureComposeFragment,
    private val throwable: Throwable,
) {
    suspend fun dispatch() {
        fragment.accept(InventoryNomenclatureStore.Intent.OnErrorHandled(throwable))
    }
}
