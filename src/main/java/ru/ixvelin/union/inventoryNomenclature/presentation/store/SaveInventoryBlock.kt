package ru.ixvelin.union.inventoryNomenclature.presentation.store

import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain

/**
 * Обработчик блоков кода сохранения инвентаризации
 */
internal class SaveInventoryBlock(
    private val factory: InventoryNomenclatureStoreFactory,
    private val inventoryDocument: InventoryCreateDomain,
    private val getState: () -> InventoryNomenclatureStore.State,
    private val executor: InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor
) {
    suspend operator fun invoke() {
        // Records and selection are read from the current state at call time.
        val updatedRecords = factory.inventoryNomenclatureInteractor
            .updateRecords(
                inventoryDocument,
                getState().uiNomenclatureRecords,
                getState().selectRecordsMap,
                emptyMap()
            )
        // With no updated records nothing is dispatched, and the map of records to send stays as
        // it was.
        if (updatedRecords.isNotEmpty()) {
            executor.dispatch(
                InventoryNomenclatureStoreFactory.Result.UINomenclatureRecords(updatedRecords)
            )
            executor.dispatch(
                InventoryNomenclatureStoreFactory.Result.SendToServerRecordMap(emptyMap())
            )
        }
        // The state is read again here, so it already reflects the dispatches above.
        if (getState().unknownRecords.isNotEmpty()) {
            val unknownListRecords = factory.inventoryNomenclatureInteractor
                .saveUnknownRecords(getState().unknownRecords)
            // An empty save result leaves the unknown records in the state unchanged.
            if (unknownListRecords.isNotEmpty()) {
                executor.dispatch(
                    InventoryNomenclatureStoreFactory.Result.UnknownRecords(unknownListRecords)
                )
            }
        }
    }
}
