/*
 * Applies the pending RFID tags in state to all records through the interactor, then updates the
 * counter, tries a save and clears the pending tags.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStoreFactory.Result

internal suspend fun InventoryAccountingObjectStoreFactory.InventoryCreateExecutor.handleNewRfids(
    getState: () -> InventoryAccountingObjectStore.State,
    factory: InventoryAccountingObjectStoreFactory
) {
    if (getState().handleRfids.isEmpty()) return
    val list = factory.inventoryAccountingObjectInteractor.handleNewRfids(
        getState().allRecords,
        getState().handleRfids,
        getState().isAddNew,
        getState().isChangeStatusPermission
    )
    changeAccountingObjects(list, getState)
    updateInventoryCounter(getState)
    tryDynamicSendInventorySave(getState)
    // Clearing comes after the save attempt, so the tags stay in state while it runs.
    dispatch(Result.HandleRfids(emptyList()))
}
