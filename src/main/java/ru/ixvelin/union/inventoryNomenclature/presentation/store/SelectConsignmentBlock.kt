package ru.ixvelin.union.inventoryNomenclature.presentation.store

import kotlin.collections.emptyList
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView

/**
 * Обработчик блоков кода конкретной накладной
 */
internal class SelectConsignmentBlock(
    private val executor: InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor,
    private val factory: InventoryNomenclatureStoreFactory,
    private val getState: () -> InventoryNomenclatureStore.State,
    private val view: InventoryNomenclatureView
) {
    suspend operator fun invoke() {
        // The dialog is closed and the consignment list cleared before the records are loaded.
        executor.dispatch(InventoryNomenclatureStoreFactory.Result.DialogType(AlertType.NONE))
        executor.dispatch(InventoryNomenclatureStoreFactory.Result.ConsignmentList(emptyList()))
        val updatedRecords =
            factory.inventoryNomenclatureInteractor.getSelectedNomenclatures(
                getState().uiNomenclatureRecords,
                view
            )

        executor.dispatch(
            InventoryNomenclatureStoreFactory.Result.UINomenclatureRecords(updatedRecords)
        )

        // The map is built from the records just dispatched, not from the state, so both always
        // match.
        val selectRecordsMap =
            factory.inventoryNomenclatureInteractor.getSelectRecordsMap(updatedRecords)
        executor.dispatch(
            InventoryNomenclatureStoreFactory.Result.SelectRecordsMap(selectRecordsMap)
        )
    }
}
