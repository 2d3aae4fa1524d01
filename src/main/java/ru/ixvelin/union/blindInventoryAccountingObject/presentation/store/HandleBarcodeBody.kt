package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

import ru.ixvelin.union.alertType.AlertType

internal suspend fun BlindInventoryAccountingObjectStoreFactory.InventoryCreateExecutor.handleBarcodeBody(
    factory: BlindInventoryAccountingObjectStoreFactory,
    getState: () -> BlindInventoryAccountingObjectStore.State,
    barcode: String,
    isManualInput: Boolean) {
    // While the inventory dialog is open, a scan is resolved for that dialog and not added to the
    // list.
    if (!getState().isShowInventoryDialog) {
        val dialog = factory.blindInventoryAccountingObjectInteractor.handleBarcode(barcode, factory.blindInventoryDomain.id, isManualInput)
        if (dialog != null) {
            when (dialog.dialogType) {
                AlertType.INVENTORY_AO_FOUND -> {
                    // The dialog is dispatched before its type, so the type change arrives once
                    // the dialog is already in state.
                    dispatch(BlindInventoryAccountingObjectStoreFactory.Result.DialogForBarcode(dialog))
                    dispatch(BlindInventoryAccountingObjectStoreFactory.Result.DialogType(dialog.dialogType))
                }
                AlertType.INVENTORY_AO_NOT_FOUND -> {
                    dialog.accountingObjectDomain?.let {
                        // The new object goes first and the view jumps to tab 0, so the user sees
                        // it at the top.
                        val models = listOf(dialog.accountingObjectDomain!!) + getState().accountingObjects
                        dispatch(BlindInventoryAccountingObjectStoreFactory.Result.AccountingObjects(models))
                        dispatch(BlindInventoryAccountingObjectStoreFactory.Result.TabPage(0))
                        updateInventoryCounter(factory.blindInventoryDomain.id)
                        // Saving happens only when an object was added; a found object only opens
                        // a dialog.
                        saveInventory(getState)
                    }
                }
                else -> Unit
            }
        }
    } else {
        val dialog = factory.blindInventoryAccountingObjectInteractor.handleBarcodeForDialog(barcode, factory.blindInventoryDomain.id, isManualInput)
        dispatch(BlindInventoryAccountingObjectStoreFactory.Result.DialogForBarcode(dialog))
        dispatch(BlindInventoryAccountingObjectStoreFactory.Result.DialogType(dialog.dialogType))
    }
}
