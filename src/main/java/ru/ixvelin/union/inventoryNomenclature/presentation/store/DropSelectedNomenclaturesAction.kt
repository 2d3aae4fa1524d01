package ru.ixvelin.union.inventoryNomenclature.presentation.store

import ru.ixvelin.union.alertType.AlertType

private suspend fun InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor.dropSelectedNomenclaturesAction(
    outer: InventoryNomenclatureStoreFactory,
    getState: () -> InventoryNomenclatureStore.State
) {
    // The dialog is closed before the interactor call. The list is read from state at that moment.
    dispatch(InventoryNomenclatureStoreFactory.Result.DialogType(AlertType.NONE))
    val newUiNomenclatures = outer.inventoryNomenclatureInteractor.dropSelectedNomenclatures(
        getState().uiNomenclatureRecords
    )
    dispatch(InventoryNomenclatureStoreFactory.Result.UINomenclatureRecords(newUiNomenclatures))
    // The selection is emptied only after the new list is dispatched.
    dispatch(InventoryNomenclatureStoreFactory.Result.SelectRecordsMap(mapOf()))
}
