package ru.ixvelin.union.inventoryNomenclature.presentation.store

/**
 * Выполняет сохранение данных инвентаризации номенклатуры,
 * включая перезапись записей и сохранение неизвестных элементов.
 *
 * Выполняется только при включённом динамическом сохранении инвентаризации.
 */
internal suspend fun tryDynamicSendInventorySave(
    getState: () -> InventoryNomenclatureStore.State,
    executor: InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor,
    factory: InventoryNomenclatureStoreFactory,
) {
    // When dynamic save is off, nothing is dispatched, not even Loading.
    if (!getState().isDynamicSaveInventory) {
        return
    }

    executor.dispatch(InventoryNomenclatureStoreFactory.Result.Loading(true))

    val resultRecords = factory.inventoryNomenclatureInteractor.updateRecords(
        inventoryDocument = getState().inventoryDocument,
        uiRecords = getState().uiNomenclatureRecords,
        oldSelectMap = getState().selectRecordsMap,
        sendToServerRecordMap = emptyMap(),
    )
    // An empty result leaves both the UI records and the send-to-server map as they were.
    if (resultRecords.isNotEmpty()) {
        executor.dispatch(InventoryNomenclatureStoreFactory.Result.UINomenclatureRecords(records = resultRecords))
        executor.dispatch(
            InventoryNomenclatureStoreFactory.Result.SendToServerRecordMap(recordsMap = emptyMap())
        )
    }

    // State is read again here, after the dispatches above.
    if (getState().unknownRecords.isNotEmpty()) {
        val resultUnknownRecords = factory.inventoryNomenclatureInteractor.saveUnknownRecords(
            unknownRecords = getState().unknownRecords,
        )
        if (resultUnknownRecords.isNotEmpty()) {
            executor.dispatch(InventoryNomenclatureStoreFactory.Result.UnknownRecords(unknownRecords = resultUnknownRecords))
        }
    }

    // Reached only if neither interactor call above throws.
    executor.dispatch(InventoryNomenclatureStoreFactory.Result.Loading(false))
}
