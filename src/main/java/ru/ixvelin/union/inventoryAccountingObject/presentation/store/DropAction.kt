/*
 * Recomputes the accounting-object list after a drop through the interactor and reapplies the
 * active filter. It then pushes the list, cleared RFID reads, a closed dialog and a fresh counter
 * through the executor.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStoreFactory.Result

internal class DropAction(
    private val executor: InventoryAccountingObjectStoreFactory.InventoryCreateExecutor,
    private val factory: InventoryAccountingObjectStoreFactory,
    private val getState: () -> InventoryAccountingObjectStore.State,
) {

    suspend operator fun invoke() {
        executor.dispatch(Result.Loading(true))
        // getState is called again on each use instead of being captured once, so each read sees
        // the store's state at that moment.
        val accountingObjectsDomain = factory.inventoryAccountingObjectInteractor
            .updateAccountingObjectListAfterDrop(getState().allRecords, getState().filteredAO, getState().isChangeStatusPermission)

        if (getState().isFilterApplied) {
            executor.dispatch(Result.FilteredAO(
                factory.inventoryAccountingObjectInteractor.filteredInventoryAO(accountingObjectsDomain, getState().filterList)
            ))
        }

        // Loading ends here, before the list, RFID, dialog and counter updates that follow.
        executor.dispatch(Result.Loading(false))

        executor.changeAccountingObjects(accountingObjectsDomain, getState)
        executor.dispatch(Result.HandleRfids(emptyList()))
        executor.dispatch(Result.DialogType(AlertType.NONE))
        executor.updateInventoryCounter(getState)
    }
}
