package ru.ixvelin.union.inventoryNomenclature.presentation.store

import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryNomenclature.domain.NomenclatureByBarcodeDialog
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStoreFactory.Result

/**
 * Closes the dialog and moves to tab 1 before recomputing the unknown records. The recount uses
 * the dialog's edited object and fullCount, then tries a save.
 */
private suspend fun executeChangeUnknownNomenclatureByBarcode(
    executor: InventoryNomenclatureExecutor,
    factory: InventoryNomenclatureStoreFactory,
    getState: () -> InventoryNomenclatureStore.State,
    dialog: NomenclatureByBarcodeDialog
) {
    executor.dispatch(Result.DialogType(AlertType.NONE))
    executor.dispatch(Result.Tab(1))
    // The records are read from state after the two dispatches above have run.
    val unknownObjects = factory.inventoryNomenclatureInteractor.handleUnknownNomenclatureCount(
        initialUnknownObjects = getState().unknownRecords,
        editedUnknownObject = dialog.unknownObject,
        fullCount = dialog.fullCount
    )
    executor.dispatch(Result.UnknownRecords(unknownObjects))
    executor.tryDynamicSendInventorySave(getState)
}
