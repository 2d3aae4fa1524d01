package ru.ixvelin.union.inventoryNomenclature.presentation.store

import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStoreFactory.Result

/**
 * Adds the entity to the unknown records, closes the dialog, switches to tab 1 and tries to save.
 * The interactor returns the full list that replaces the state's records.
 */
private suspend fun executeAddUnknownObject(
    factory: InventoryNomenclatureStoreFactory,
    getState: () -> InventoryNomenclatureStore.State,
    entity: InventoryUnknownNomenclatureRecordEntity,
    executor: InventoryNomenclatureExecutor
) {
    val unknownObjects = factory.inventoryNomenclatureInteractor.addUnknownRecords(
        inventoryId = getState().inventoryDocument.id,
        entity = entity,
        unknownObjects = getState().unknownRecords
    )
    executor.dispatch(Result.DialogType(AlertType.NONE))
    executor.dispatch(Result.UnknownRecords(unknownObjects))
    executor.dispatch(Result.Tab(1))
    // Called last, after the new records have been dispatched.
    executor.tryDynamicSendInventorySave(getState)
}
