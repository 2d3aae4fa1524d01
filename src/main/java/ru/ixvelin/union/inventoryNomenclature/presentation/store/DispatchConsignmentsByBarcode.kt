package ru.ixvelin.union.inventoryNomenclature.presentation.store

import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStore.State
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStoreFactory.Result

// Shows the consignment list for a location barcode, but only when no nomenclature is selected.
internal suspend fun dispatchConsignmentsByBarcode(
    factory: InventoryNomenclatureStoreFactory,
    executor: InventoryNomenclatureExecutor,
    getState: () -> State,
    barcode: String
) {
    val interactor = factory.inventoryNomenclatureInteractor
    val selectedNomenclatures =
        interactor.getSelectedNomenclaturesIndexList(getState().uiNomenclatureRecords)

    // Any selected nomenclature makes the barcode a no-op here, with no dialog and no state
    // change.
    if (selectedNomenclatures.isNotEmpty()) return

    val consignmentsList =
        interactor.getConsignmentsByLocationBarcode(
            locationBarcode = barcode,
            nomenclatureList = getState().uiNomenclatureRecords
        )

    // A null and an empty list are treated alike and show the nomenclature group dialog.
    if (consignmentsList.isNullOrEmpty()) {
        executor.dispatch(
            Result.DialogType(dialogType = AlertType.INVENTORY_NOMENCLATURE_GROUP)
        )
    } else {
        // The consignment list is stored only when non-empty. An earlier list is not cleared on
        // the group path.
        executor.dispatch(
            Result.DialogType(dialogType = AlertType.INVENTORY_CONSIGNMENT_LIST)
        )
        executor.dispatch(Result.ConsignmentList(consignmentsList = consignmentsList))
    }
}
