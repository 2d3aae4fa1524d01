package ru.ixvelin.union.inventoryNomenclature.presentation.store

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectDetail.data.mapper.toLocationSyncEntity
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryNomenclature.domain.NomenclatureByBarcodeDialog
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStoreFactory.Result
import ru.ixvelin.union.manual.LocationParamDomain
import ru.ixvelin.union.manual.ParamDomain

/**
 * Rebuilds the open unknown-object dialog with the locations from the last param. Does nothing
 * when no dialog or unknown object is open.
 */
private suspend fun executeChangeLocationParams(
    getState: () -> InventoryNomenclatureStore.State,
    params: List<ParamDomain>,
    executor: InventoryNomenclatureExecutor
) {
    getState().nomenclatureByBarcodeDialog?.unknownObject?.let { unknownObject ->
        unknownObject.copy(
            locations = (params.lastOrNull() as LocationParamDomain).locations.map { it.toLocationSyncEntity() },
            placeId = (params.lastOrNull() as LocationParamDomain).locations.lastOrNull()?.id
        )?.let { updatedEntity ->
            executor.dispatch(
                Result.NomenclatureByBarcodeResult(
                    NomenclatureByBarcodeDialog(
                        dialogMessageResource = R.string.object_unknown,
                        type = AlertType.UNKNOWN_OBJECT,
                        unknownObject = updatedEntity.copy()
                    )
                )
            )
        }
    }
}
