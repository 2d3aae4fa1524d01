package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType

suspend fun addNewRecord(
    executor: BlindInventoryAccountingObjectStoreFactory.InventoryCreateExecutor,
    factory: BlindInventoryAccountingObjectStoreFactory,
    result: AccountingObjectDomain,
    getState: () -> BlindInventoryAccountingObjectStore.State
) {
    executor.dispatch(BlindInventoryAccountingObjectStoreFactory.Result.DialogType(AlertType.NONE))
    // A null result from the interactor ends here; the dialog is already closed, so nothing else
    // changes.
    val domain = factory.blindInventoryAccountingObjectInteractor.addNewRecord(
        result, factory.blindInventoryDomain.id
    ) ?: return
    if (domain.manualInput == true) {
        executor.dispatch(
            BlindInventoryAccountingObjectStoreFactory.Result.DialogType(
                AlertType.MANUAL_INPUT_REASON
            )
        )
    }
    executor.dispatch(
        BlindInventoryAccountingObjectStoreFactory.Result.AccountingObjects(
            buildList {
                // The new record goes first, at index 0, which is the slot changeManualInputReason
                // later replaces.
                add(domain)
                addAll(getState().accountingObjects)
            }
        )
    )
    executor.dispatch(BlindInventoryAccountingObjectStoreFactory.Result.TabPage(0))
    // The counter is updated before saving, and the save reads the state after all the dispatches
    // above.
    executor.updateInventoryCounter(factory.blindInventoryDomain.id)
    executor.saveInventory(getState)
}
