package ru.ixvelin.union.inventoryNomenclature.presentation.store

import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity

import ru.ixvelin.union.alertType.AlertType

private suspend fun InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor.deleteUnknownObjectAction(
    outer: InventoryNomenclatureStoreFactory,
    unknownObject: InventoryUnknownNomenclatureRecordEntity,
    getState: () -> InventoryNomenclatureStore.State
) {
    // The dialog is closed before the interactor call, so it stays hidden while the deletion runs.
    dispatch(InventoryNomenclatureStoreFactory.Result.DialogType(AlertType.NONE))
    val unknownRecords = outer.inventoryNomenclatureInteractor.deleteUnknownObject(
        unknownObject,
        getState().unknownRecords
    )
    dispatch(InventoryNomenclatureStoreFactory.Result.UnknownRecords(unknownRecords))
    // This runs after the dispatch, and getState is passed rather than a snapshot, so the save
    // reads the reduced list.
    tryDynamicSendInventorySave(getState)
}
