package ru.ixvelin.union.inventoryNomenclature.domain

import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity

import java.math.BigDecimal

import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventory.data.mapper.toItemView

internal suspend fun InventoryNomenclatureInteractor.resolveNewBarcodeForInventoryDialog(
    indexList: List<Int>,
    nomenclatures: List<InventoryNomenclatureView>,
    barcode: String,
    unknownObjects: List<InventoryUnknownNomenclatureRecordEntity>,
    inventoryId: String,
    selectedRecordsMap: Map<String, InventoryNomenclatureView>,
    sendToServerRecordMap: Map<String, InventoryNomenclatureView>,
    isChangeStatusPermission: Boolean
): NomenclatureByBarcodeDialog {
    // Only rows in indexList are checked, and the first one whose barcode matches ignoring case
    // wins.
    indexList.forEach { index ->
        val item = nomenclatures[index] as InventoryNomenclatureView.InventoryNomenclatureItem
        if (barcode.lowercase() != item.barcode?.lowercase()) return@forEach
        val mismatch = if (isChangeStatusPermission) BigDecimal.ONE else BigDecimal.ZERO
        // Without permission the actual count stays as is. A serial-numbered item always counts as
        // 1. Otherwise one is added to actual plus pending, e.g. 3 + 2 + 1 = 6.
        val total = if (!isChangeStatusPermission) item.actualCount
        else if (!item.serialNumber.isNullOrEmpty()) BigDecimal.ONE
        else ((item.actualCount ?: BigDecimal.ZERO) + (item.countToAdd
            ?: BigDecimal.ZERO)) + BigDecimal.ONE
        return NomenclatureByBarcodeDialog(
            nameRsId = R.string.result_confirm,
            alertType = AlertType.INVENTORY_NOMENCLATURE_BARCODE,
            nomenclatureItemIndex = index,
            also = item,
            mismatchCount = mismatch,
            totalCount = total
        )
    }

    // The barcode belongs to a row outside indexList, so it is reported with its locations and not
    // counted.
    if (nomenclatures
            .filterIsInstance<InventoryNomenclatureView.InventoryNomenclatureItem>()
            .any { it.barcode?.lowercase() == barcode.lowercase() }
    ) {
        val locations = getLocationsByBarcode(nomenclatures, barcode)
        return NomenclatureByBarcodeDialog(
            nameRsId = R.string.result_nomenclature_in_document,
            alertType = AlertType.INVENTORY_NOMENCLATURE_IN_DOCUMENT,
            locations = locations
        )
    }

    val newNomenclature = inventoryNomenclatureRepository.getInventoryNomenclatureByBarcode(barcode)
    // This is looked up even when a nomenclature is found, but it is only used when none is.
    val unknownFound = handleNewBarcodeByUnknownRecord(barcode, unknownObjects)

    if (newNomenclature == null) {
        // Null counts read as zero, e.g. count 4 with no pending gives 5. The copy restamps dates
        // and user and marks it committed.
        unknownFound?.let { unknown ->
            val total = (unknown.count ?: BigDecimal.ZERO) +
                (unknown.countToAdd ?: BigDecimal.ZERO) +
                BigDecimal.ONE
            val unknownUpd = unknown.copy(
                creationDate = System.currentTimeMillis(),
                uploadDate = System.currentTimeMillis(),
                creationUser = authMainInteractor.getLogin(),
                commitFlag = true
            )
            return NomenclatureByBarcodeDialog(
                nameRsId = R.string.result_confirm,
                alertType = AlertType.INVENTORY_UNKNOWN_OBJECT_BARCODE,
                unknownObject = unknownUpd,
                mismatchCount = BigDecimal.ZERO,
                totalCount = total
            )
        }
        // indexList must not be empty here, since first() throws otherwise. Locations come from
        // the row just before the first index.
        val locations = getLocationListField(nomenclatures, indexList.first() - 1)
        // A fresh record has an empty id and starts with one counted piece.
        val unknown = InventoryUnknownNomenclatureRecordEntity(
            id = "",
            objectId = barcode,
            barcode = barcode,
            countToAdd = BigDecimal.ZERO,
            creationDate = System.currentTimeMillis(),
            inventoryId = inventoryId,
            locations = locations,
            commitFlag = true,
            totalCountFact = BigDecimal.ONE,
            inventoryRowId = locations?.lastOrNull()?.id
        )
        return NomenclatureByBarcodeDialog(
            nameRsId = R.string.unknown_barcode,
            alertType = AlertType.UNKNOWN_OBJECT,
            unknownObject = unknown,
            mismatchCount = BigDecimal.ONE,
            totalCount = BigDecimal.ONE
        )
    }
    // indexList must not be empty here, since first() throws otherwise. Locations come from the
    // row just before the first index.
    val locations = getLocationListField(nomenclatures, indexList.first() - 1)
    val unknown = InventoryUnknownNomenclatureRecordEntity(
        id = "",
        objectName = newNomenclature.remainsNomenclatureName,
        objectId = newNomenclature.remainsNomenclatureCode,
        barcode = barcode,
        countToAdd = BigDecimal.ZERO,
        creationDate = System.currentTimeMillis(),
        inventoryId = inventoryId,
        locations = locations,
        commitFlag = true,
        totalCountFact = BigDecimal.ONE,
        inventoryRowId = locations?.lastOrNull()?.id
    )
    // The selected and changed states are taken from maps keyed by the nomenclature id.
    val also = toItemView(
        nomenclatureEntity = newNomenclature,
        selected = selectedRecordsMap[newNomenclature.id] != null,
        changed = sendToServerRecordMap[newNomenclature.id] as InventoryNomenclatureView.InventoryNomenclatureItem?
    )
    return NomenclatureByBarcodeDialog(
        nameRsId = R.string.result_nomenclature_also,
        alertType = AlertType.INVENTORY_NOMENCLATURE_ALSO,
        unknownObject = unknown,
        also = also
    )

}
