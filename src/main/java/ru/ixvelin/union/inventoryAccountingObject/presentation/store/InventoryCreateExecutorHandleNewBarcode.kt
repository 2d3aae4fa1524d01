/*
 * Routes one barcode, scanned or typed per isManualInput, through the interactor against all
 * current records, and a null result ends the call unchanged. Results that need attention dispatch
 * their alert type and then the dialog. The rest apply the returned list, update the inventory
 * counter and try a save, in that order.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStoreFactory.Result

internal suspend fun InventoryAccountingObjectStoreFactory.InventoryCreateExecutor.handleNewBarcode(
    getState: () -> InventoryAccountingObjectStore.State,
    factory: InventoryAccountingObjectStoreFactory,
    barcode: String,
    isManualInput: Boolean
) {
    // With the inventory dialog open, four alert types show a dialog and NONE applies the list,
    // while any other type does nothing.
    if (getState().isShowInventoryDialog) {
        val dialog =
            factory.inventoryAccountingObjectInteractor.handleBarcodeForInventoryDialog(
                getState().allRecords, barcode, getState().isAddNew, isManualInput
            ) ?: return
        when (dialog.dialogType) {
            AlertType.INVENTORY_AO_FOUND -> {
                dispatch(Result.DialogType(AlertType.INVENTORY_AO_FOUND))
                dispatch(Result.InventoryByBarcodeDialog(dialog))
            }

            AlertType.INVENTORY_AO_NOT_FOUND -> {
                dispatch(Result.DialogType(AlertType.INVENTORY_AO_NOT_FOUND))
                dispatch(Result.InventoryByBarcodeDialog(dialog))
            }

            AlertType.UNKNOWN_OBJECT -> {
                dispatch(Result.DialogType(AlertType.UNKNOWN_OBJECT))
                dispatch(Result.InventoryByBarcodeDialog(dialog))
            }

            AlertType.ADD_NEW -> {
                dispatch(Result.DialogType(AlertType.ADD_NEW))
                dispatch(Result.InventoryByBarcodeDialog(dialog))
            }

            // This is the same apply sequence as in the closed-dialog branch below.
            AlertType.NONE -> {
                changeAccountingObjects(dialog.list, getState)
                updateInventoryCounter(getState)
                tryDynamicSendInventorySave(getState)
            }

            else -> {}
        }
    } else {
        // Unlike the dialog-open call, this one also passes the change-status permission, and only
        // INVENTORY_AO_FOUND opens a dialog.
        val dialog = factory.inventoryAccountingObjectInteractor.handleBarcode(
            getState().allRecords, barcode, getState().isAddNew, isManualInput,
            getState().isChangeStatusPermission
        ) ?: return
        when (dialog.dialogType) {
            AlertType.INVENTORY_AO_FOUND -> {
                dispatch(Result.DialogType(AlertType.INVENTORY_AO_FOUND))
                dispatch(Result.InventoryByBarcodeDialog(dialog))
            }

            else -> {
                changeAccountingObjects(dialog.list, getState)
                updateInventoryCounter(getState)
                tryDynamicSendInventorySave(getState)
            }
        }

    }
}
