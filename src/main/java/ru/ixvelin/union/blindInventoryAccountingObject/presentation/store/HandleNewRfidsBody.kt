package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

internal suspend fun BlindInventoryAccountingObjectStoreFactory.InventoryCreateExecutor.handleNewRfidsBody(
    factory: BlindInventoryAccountingObjectStoreFactory,
    getState: () -> BlindInventoryAccountingObjectStore.State
) {
    // With no pending tags, the inventory is saved without showing loading.
    if (getState().rfids.isNotEmpty()) {
        dispatch(BlindInventoryAccountingObjectStoreFactory.Result.Loading(true))
        val models = factory.blindInventoryAccountingObjectInteractor.handleNewRfids(
            rfids = getState().rfids,
            inventoryId = factory.blindInventoryDomain.id,
            models = getState().accountingObjects
        )
        if (models.isNotEmpty()) {
            // Matched objects are prepended and tab 0 is selected, so new items appear first.
            val newModels = models + getState().accountingObjects
            dispatch(BlindInventoryAccountingObjectStoreFactory.Result.AccountingObjects(newModels))
            dispatch(BlindInventoryAccountingObjectStoreFactory.Result.TabPage(0))
            updateInventoryCounter(factory.blindInventoryDomain.id)
        }
        // Pending tags are cleared so the batch is not handled twice; saving comes after,
        // capturing the updated list.
        dispatch(BlindInventoryAccountingObjectStoreFactory.Result.HandleRfids(listOf()))
        dispatch(BlindInventoryAccountingObjectStoreFactory.Result.Loading(false))
        saveInventory(getState)
    } else {
        saveInventory(getState)
    }
}
