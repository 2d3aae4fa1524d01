package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

import ru.ixvelin.union.alertType.AlertType

suspend fun addUnknownObject(
    executor: BlindInventoryAccountingObjectStoreFactory.InventoryCreateExecutor,
    factory: BlindInventoryAccountingObjectStoreFactory,
    identifierValue: String,
    commentValue: String,
    getState: () -> BlindInventoryAccountingObjectStore.State
) {
    executor.dispatch(BlindInventoryAccountingObjectStoreFactory.Result.DialogType(AlertType.NONE))
    // Throws IllegalArgumentException if the inventory id or the barcode dialog's isManualInput is
    // null, after the dialog has already been closed.
    factory.blindInventoryAccountingObjectInteractor.addUnknownObject(
        identifier = identifierValue,
        comment = commentValue,
        inventoryId = factory.blindInventoryDomain.id ?: throw IllegalArgumentException("inventoryId is null"),
        scanDate = getState().inventoryByBarcodeDialog?.scanDate,
        isManualInput = getState().inventoryByBarcodeDialog?.isManualInput
            ?: throw IllegalArgumentException("isManualInput is null"),
        unknownObjects = getState().unknownObjects
    ).let { result ->
        executor.dispatch(BlindInventoryAccountingObjectStoreFactory.Result.UnknownObjects(result))
    }
    executor.dispatch(BlindInventoryAccountingObjectStoreFactory.Result.TabPage(1))
    executor.saveInventory(getState)
}
