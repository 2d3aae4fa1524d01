package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType

suspend fun changeManualInputReason(
    executor: BlindInventoryAccountingObjectStoreFactory.InventoryCreateExecutor,
    getState: () -> BlindInventoryAccountingObjectStore.State,
    accountingObjectDomain: AccountingObjectDomain
) {
    executor.dispatch(BlindInventoryAccountingObjectStoreFactory.Result.DialogType( AlertType.NONE))
    executor.dispatch(BlindInventoryAccountingObjectStoreFactory.Result.AccountingObjects(
        buildList {
            // Replaces the head entry, where addNewRecord puts the newest record. An empty list
            // makes set(0) throw IndexOutOfBoundsException.
            addAll(getState().accountingObjects)
            set(0, accountingObjectDomain)
        }
    ))
    executor.saveInventory(getState)
}
