package ru.ixvelin.union.inventoryNomenclature.presentation.store

import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity

import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryNomenclature.domain.NomenclatureByBarcodeDialog

private fun InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor.showUnknownObjectDialog(
    unknownObject: InventoryUnknownNomenclatureRecordEntity
) {
    // The dialog payload is dispatched before the type. When the type switches to UNKNOWN_OBJECT,
    // the dialog data already holds this object.
    dispatch(
        InventoryNomenclatureStoreFactory.Result.NomenclatureByBarcodeResult(
            dialog = NomenclatureByBarcodeDialog(
                message = R.string.object_unknown,
                dialogType = AlertType.UNKNOWN_OBJECT,
                unknownDetResult = unknownObject
            )
        )
    )
    dispatch(InventoryNomenclatureStoreFactory.Result.DialogType(AlertType.UNKNOWN_OBJECT))
}
