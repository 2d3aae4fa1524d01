package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

import ru.ixvelin.union.alertType.AlertType

/**
 * Deletes a record, publishes the new list, then refreshes the inventory counter.
 */
suspend fun deleteRecord(
    executor: BlindInventoryAccountingObjectStoreFactory.InventoryCreateExecutor,
    factory: BlindInventoryAccountingObjectStoreFactory,
    id: String,
    getState: () -> BlindInventoryAccountingObjectStore.State,
) {
    // The dialog is closed before the suspending delete, so it does not stay open while the delete
    // runs.
    executor.dispatch(
        BlindInventoryAccountingObjectStoreFactory.Result.DialogType(
            type = AlertType.NONE
        )
    )
    val accountingObjects = factory.blindInventoryAccountingObjectInteractor.deleteRecord(
        recordId = id,
        accountingObjects = getState().accountingObjects
    )
    executor.dispatch(BlindInventoryAccountingObjectStoreFactory.Result.AccountingObjects(accountingObjects))
    // Runs after the new list is dispatched.
    executor.updateInventoryCounter(factory.blindInventoryDomain.id)
}
