package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

import com.example.union_sync_api.entity.BlindInventoryUnknownRecordEntity

import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryAccountingObject.domain.InventoryAOByBarcodeDialog

/**
 * Opens the unknown-object dialog for an entity. This function does not suspend.
 */
fun editUnknownObject(
    executor: BlindInventoryAccountingObjectStoreFactory.InventoryCreateExecutor,
    unknownEntity: BlindInventoryUnknownRecordEntity
) {
    val holder = InventoryAOByBarcodeDialog(
        message = R.string.object_unknown,
        type = AlertType.UNKNOWN_OBJECT,
        unknownEntity = unknownEntity
    )
    // The holder is dispatched before the dialog type, so state already has the entity when the
    // type becomes UNKNOWN_OBJECT.
    executor.dispatch(
        BlindInventoryAccountingObjectStoreFactory.Result.DialogForBarcode(
            holder = holder
        )
    )
    executor.dispatch(
        BlindInventoryAccountingObjectStoreFactory.Result.DialogType(
            type = AlertType.UNKNOWN_OBJECT
        )
    )
}
