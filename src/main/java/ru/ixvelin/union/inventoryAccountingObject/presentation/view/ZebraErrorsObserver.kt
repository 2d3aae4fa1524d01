/*
 * Turns each error from the reader manager's zebraErrors flow into a ShowError intent on the
 * screen, switching to the main thread for every item.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore

internal class ZebraErrorsObserver(private val screen: InventoryAccountingObjectComposeFragment) {
    /**
     * Suspends for as long as the flow emits; cancel the calling coroutine to stop observing.
     */
    suspend fun observe() {
        screen.readerManager.zebraErrors.collect {
            // The store behind accept is fed on the main thread.
            withContext(Dispatchers.Main) {
                screen.accept(InventoryAccountingObjectStore.Intent.ShowError(it))
            }
        }
    }
}
