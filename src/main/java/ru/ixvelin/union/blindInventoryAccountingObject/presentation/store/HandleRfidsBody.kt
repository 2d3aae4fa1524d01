package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

internal suspend fun BlindInventoryAccountingObjectStoreFactory.InventoryCreateExecutor.handleRfidsBody(
    factory: BlindInventoryAccountingObjectStoreFactory,
    rfids: List<String>,
    getState: () -> BlindInventoryAccountingObjectStore.State) {
    // Tags already on listed objects are dropped; objects without an RFID add an empty string to
    // the comparison list.
    val rfidsWithOutDuplicates = factory.rfidHandleManager.getUniqueRfidsByExist(
        rfids = rfids,
        existOfOldMap = getState().accountingObjects.map { it.rfidValue ?: "" }
    )
    dispatch(BlindInventoryAccountingObjectStoreFactory.Result.HandleRfids(rfidsWithOutDuplicates))
}
