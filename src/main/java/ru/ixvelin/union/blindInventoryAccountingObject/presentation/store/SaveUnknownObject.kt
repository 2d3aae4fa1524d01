package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

import com.example.union_sync_api.entity.BlindInventoryUnknownRecordEntity
import ru.ixvelin.union.alertType.AlertType

private class SaveUnknownObject(
    private val executor: BlindInventoryAccountingObjectStoreFactory.InventoryCreateExecutor,
    private val factory: BlindInventoryAccountingObjectStoreFactory,
    private val getState: () -> BlindInventoryAccountingObjectStore.State,
    private val unknownObject: BlindInventoryUnknownRecordEntity
) {
    suspend operator fun invoke() {
        // Closes any open dialog before the edit starts.
        executor.dispatch(BlindInventoryAccountingObjectStoreFactory.Result.DialogType(AlertType.NONE))
        factory.blindInventoryAccountingObjectInteractor.editUnknownObject(
            records = getState().unknownObjects,
            unknownObject = unknownObject
        ).let { executor.dispatch(BlindInventoryAccountingObjectStoreFactory.Result.UnknownObjects(it)) }
        // Runs after the UnknownObjects dispatch and gets getState rather than a snapshot, so the
        // saved inventory includes the edited unknown object.
        executor.saveInventory(getState)
    }
}
