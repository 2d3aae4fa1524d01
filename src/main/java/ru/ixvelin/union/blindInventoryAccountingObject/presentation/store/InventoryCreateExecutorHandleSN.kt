package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStoreFactory.InventoryCreateExecutor
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStoreFactory.Result
import ru.ixvelin.union.inventoryAccountingObject.domain.InventoryAOByBarcodeDialog

// Обработка считанного серийного номера: при открытом диалоге инвентаризации
// показывается диалог, иначе найденный, но ещё не учтённый объект добавляется
// в начало списка и инвентаризация сохраняется.
private suspend fun handleSN(
    getState: () -> BlindInventoryAccountingObjectStore.State,
    factory: ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStoreFactory,
    sn: String,
    isManualInput: Boolean,
    executor: InventoryCreateExecutor,
) {
    // With the inventory dialog open, every scan result is shown in the dialog, and the list is
    // neither changed nor saved.
    if (getState().isShowInventoryDialog) {
        val dialog: InventoryAOByBarcodeDialog = factory.blindInventoryAccountingObjectInteractor.handleSNForDialog(
            sn,
            factory.blindInventoryDomain.id,
            isManualInput,
        )
        executor.dispatch(Result.DialogForBarcode(dialog))
        executor.dispatch(Result.DialogType(dialog.dialogType))
    } else {
        // A null result ends handling with nothing dispatched.
        val dialog: InventoryAOByBarcodeDialog = factory.blindInventoryAccountingObjectInteractor.handleSN(
            sn,
            factory.blindInventoryDomain.id,
            isManualInput,
        ) ?: return

        when (dialog.dialogType) {
            AlertType.INVENTORY_AO_FOUND -> {
                executor.dispatch(Result.DialogForBarcode(dialog))
                executor.dispatch(Result.DialogType(dialog.dialogType))
            }

            AlertType.INVENTORY_AO_NOT_FOUND -> {
                // Without an attached object, nothing is added, counted or saved.
                val hostObject = dialog.accountingObjectDomain ?: return
                // Prepends the object, e.g. [A, B] becomes [X, A, B]; no duplicate check happens
                // here.
                val changedList = listOf(hostObject) + getState().accountingObjects
                executor.dispatch(Result.AccountingObjects(changedList))
                executor.dispatch(Result.TabPage(0))
                executor.updateInventoryCounter(factory.blindInventoryDomain.id)
                // Receives getState rather than a snapshot, so it saves the list dispatched just
                // above.
                executor.saveInventory(getState)
            }

            else -> Unit
        }
    }
}
