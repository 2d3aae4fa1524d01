package ru.ixvelin.union.inventoryNomenclature.presentation.store

import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStore.State
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStoreFactory.Result

// Loads inventory settings, nomenclature records and unknown records for the current inventory.
internal suspend fun loadNomenclatureRecords(
    factory: InventoryNomenclatureStoreFactory,
    executor: InventoryNomenclatureExecutor,
    getState: () -> State
) {
    executor.dispatch(
        Result.IsDynamicSaveInventory(
            isDynamicSaveInventory =
                factory.moduleSettingsInteractor.getDynamicSaveInventory()
        )
    )
    executor.dispatch(
        Result.IsShowInventoryDialog(
            isShowInventoryDialog =
                factory.moduleSettingsInteractor.getShowingInventoryDialog()
        )
    )
    val inventoryId = factory.inventoryArguments.inventoryDomain.id
    // Selection and send-to-server maps are read from state at this moment, so changes made later
    // are not reflected in the returned records.
    val records = factory.inventoryNomenclatureInteractor.getAll(
        inventoryId = inventoryId,
        selectRecordsMap = getState().selectRecordsMap,
        sendToServerRecordMap = getState().sendToServerRecordMap
    )
    executor.dispatch(Result.UINomenclatureRecords(uiNomenclatureRecords = records))
    // Runs after the records are dispatched, so getState already returns the new list.
    executor.updateInventoryCounter(getState)
    // A failure here goes to handleError, but the records and counter dispatched above stay in
    // state.
    executor.getUnknownRecords(factory.inventoryArguments.inventoryDomain.id)
        .onSuccess {
            executor.dispatch(Result.UnknownRecords(unknownRecords = it))
        }
        .onFailure(executor::handleError)
}
