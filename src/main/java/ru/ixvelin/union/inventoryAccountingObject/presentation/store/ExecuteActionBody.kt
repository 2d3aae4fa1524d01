/*
 * Loads the accounting objects of the inventory given in the factory's arguments and passes them
 * to changeAccountingObjects, then calls updateInventoryCounter.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore.State
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStoreFactory.InventoryCreateExecutor

internal suspend fun InventoryCreateExecutor.executeActionBody(factory: InventoryAccountingObjectStoreFactory, getState: () -> State) {
    val id = factory.inventoryArguments.inventoryDomain.id
    // A null inventory id means the interactor is never called and records stays null.
    val records = id?.let { factory.inventoryAccountingObjectInteractor.getAccountingObjects(it) }
    // Skipped when records is null, so the state is left unchanged.
    records?.let { changeAccountingObjects(it, getState) }
    // Runs whether or not records were loaded, including for a null id.
    updateInventoryCounter(getState)
}
