/*
 * Handles a scanned or typed serial number for the inventory executor. While the inventory dialog
 * is shown, it asks the interactor for a dialog-specific result. Otherwise it uses the general
 * handler, which also receives the status-change permission. Each result either becomes dialog
 * state dispatched to the store, or yields a list of accounting objects that is applied directly,
 * followed by a counter update and a save attempt.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

import ru.ixvelin.union.inventoryAccountingObject.domain.handleSN
import ru.ixvelin.union.inventoryAccountingObject.domain.handleSNForDialog
import ru.ixvelin.union.alertType.AlertType

internal suspend fun InventoryAccountingObjectStoreFactory.InventoryCreateExecutor.handleSnForExecutor(
    getState: () -> InventoryAccountingObjectStore.State,
    factory: InventoryAccountingObjectStoreFactory,
    sn: String,
    isManualInput: Boolean,
) {
    if (getState().isShowInventoryDialog) {
        // A null result from the interactor ends the call with nothing dispatched.
        val inventoryDialog =
            factory.inventoryAccountingObjectInteractor.handleSNForDialog(
                sn,
                getState().allRecords,
                getState().isAddNew,
                isManualInput
            ) ?: return
        when (inventoryDialog.dialogType) {
            AlertType.INVENTORY_AO_FOUND,
            AlertType.INVENTORY_AO_NOT_FOUND,
            AlertType.UNKNOWN_OBJECT,
            AlertType.ADD_NEW -> {
                // All four alert types open the same dialog; the type is dispatched first, then
                // the dialog data.
                dispatch(InventoryAccountingObjectStoreFactory.Result.DialogType(inventoryDialog.dialogType))
                dispatch(InventoryAccountingObjectStoreFactory.Result.InventoryByBarcodeDialog(inventoryDialog))
            }

            // No dialog needed: apply the scanned objects directly
            AlertType.NONE -> {
                // Objects are changed first; the counter update and save attempt follow in that
                // order.
                changeAccountingObjects(inventoryDialog.list, getState)
                updateInventoryCounter(getState)
                tryDynamicSendInventorySave(getState)
            }

            else -> {}
        }
        // Returning here keeps the dialog path from also running the general handler below.
        return
    }

    val inventoryDialogsResponse =
        factory.inventoryAccountingObjectInteractor.handleSN(
            sn,
            getState().allRecords,
            getState().isAddNew,
            isManualInput,
            getState().isChangeStatusPermission
        ) ?: return
    // Outside the dialog, only INVENTORY_AO_FOUND opens a dialog; any other type falls through and
    // its list is applied.
    if (inventoryDialogsResponse.dialogType == AlertType.INVENTORY_AO_FOUND) {
        dispatch(InventoryAccountingObjectStoreFactory.Result.DialogType(AlertType.INVENTORY_AO_FOUND))
        dispatch(
            InventoryAccountingObjectStoreFactory.Result.InventoryByBarcodeDialog(
                inventoryDialogsResponse
            )
        )
        return
    }
    // A null list ends the call without a counter update or save attempt.
    changeAccountingObjects(inventoryDialogsResponse.list ?: return, getState)
    updateInventoryCounter(getState)
    tryDynamicSendInventorySave(getState)
}
