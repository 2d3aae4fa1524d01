package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

import com.example.union_sync_api.entity.BlindInventoryUnknownRecordEntity

import ru.ixvelin.union.alertType.AlertType

/**
 * Deletes an unknown object and then saves the inventory.
 */
suspend fun deleteUnknownObject(
    executor: BlindInventoryAccountingObjectStoreFactory.InventoryCreateExecutor,
    factory: BlindInventoryAccountingObjectStoreFactory,
    getState: () -> BlindInventoryAccountingObjectStore.State,
    unknownEntity: BlindInventoryUnknownRecordEntity
) {
    executor.dispatch(
        BlindInventoryAccountingObjectStoreFactory.Result.DialogType(
            type = AlertType.NONE
        )
    )
    // The interactor gets the current state list and returns the list to publish.
    val unknownObjects = factory.blindInventoryAccountingObjectInteractor.deleteUnknownObject(
        unknownObjects = getState().unknownObjects,
        unknownEntity = unknownEntity
    )
    executor.dispatch(BlindInventoryAccountingObjectStoreFactory.Result.UnknownObjects(unknownObjects))
    // getState is read after the dispatch above, so the save uses the list without the deleted
    // entity.
    executor.saveInventory(getState)
}
