package ru.ixvelin.union.inventoryNomenclature.presentation.store

import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStoreFactory.Result

/**
 * Applies the edited entity to the current unknown records and stores the returned list. Unlike
 * the add path, it stays on the current tab.
 */
private suspend fun executeChangeUnknownObject(
    executor: InventoryNomenclatureExecutor,
    factory: InventoryNomenclatureStoreFactory,
    entity: InventoryUnknownNomenclatureRecordEntity,
    getState: () -> InventoryNomenclatureStore.State
) {
    executor.dispatch(Result.DialogType(AlertType.NONE))
    val unknownObjects = factory.inventoryNomenclatureInteractor.changeUnknownObject(
        unknownObjectEntity = entity,
        unknownObjects = getState().unknownRecords
    )
    executor.dispatch(Result.UnknownRecords(unknownObjects))
    executor.tryDynamicSendInventorySave(getState)
}
