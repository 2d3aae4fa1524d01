/*
 * Picks the dialog to show after a barcode is scanned during an inventory and returns it as a
 * NomenclatureByBarcodeDialog. The candidate positions in indexList are checked first, then the
 * whole nomenclature list, then the repository and the unknown records already held. Each branch
 * returns as soon as it applies, so the earlier checks take priority. Only the branches for
 * unknown or repository-found barcodes build an InventoryUnknownNomenclatureRecordEntity.
 */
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
    // Every index must point to an InventoryNomenclatureItem, or the cast throws; the first index
    // whose barcode matches decides the result.
    indexList.forEach { index ->
        val item = nomenclatures[index] as InventoryNomenclatureView.InventoryNomenclatureItem
        // The match ignores case, and an item with a null barcode never matches.
        if (barcode.lowercase() != item.barcode?.lowercase()) return@forEach
        // With permission the scan counts one; for example, actualCount 3 and countToAdd 2 give a
        // total of 6, while an item with a serial number always totals 1. Without permission the
        // count is zero and the total is actualCount unchanged, which may be null.
        val mismatch = if (isChangeStatusPermission) BigDecimal.ONE else BigDecimal.ZERO
        val total = if (!isChangeStatusPermission) item.actualCount
        else if (!item.serialNumber.isNullOrEmpty()) BigDecimal.ONE
        else ((item.actualCount ?: BigDecimal.ZERO) + (item.countToAdd
            ?: BigDecimal.ZERO)) + BigDecimal.ONE
        return NomenclatureByBarcodeDialog(
            message = R.string.result_confirm,
            dialogType = AlertType.INVENTORY_NOMENCLATURE_BARCODE,
            index = index,
            item = item,
            count = mismatch,
            fullCount = total
        )
    }

    // Reached only when no candidate index matched, yet the barcode sits elsewhere in the list, so
    // its locations are reported instead of being counted.
    if (nomenclatures
            .filterIsInstance<InventoryNomenclatureView.InventoryNomenclatureItem>()
            .any { it.barcode?.lowercase() == barcode.lowercase() }
    ) {
        val locations = getLocationsByBarcode(nomenclatures, barcode)
        return NomenclatureByBarcodeDialog(
            message = R.string.result_nomenclature_in_document,
            dialogType = AlertType.INVENTORY_NOMENCLATURE_IN_DOCUMENT,
            locations = locations
        )
    }

    // Both lookups run before either result is checked.
    val newNomenclature = inventoryNomenclatureRepository.getInventoryNomenclatureByBarcode(barcode)
    val unknownFound = handleNewBarcodeByUnknownRecord(barcode, unknownObjects)

    if (newNomenclature == null) {
        // A known unknown record totals count plus countToAdd plus one, for example 2 + 0 + 1 = 3,
        // and is restamped with the current time and login.
        unknownFound?.let { unknown ->
            val total = (unknown.count ?: BigDecimal.ZERO) +
                (unknown.countToAdd ?: BigDecimal.ZERO) +
                BigDecimal.ONE
            val unknownUpd = unknown.copy(
                dateInsert = System.currentTimeMillis(),
                dateUpdate = System.currentTimeMillis(),
                userInserted = authMainInteractor.getLogin(),
                isSendToServer = true
            )
            return NomenclatureByBarcodeDialog(
                message = R.string.result_confirm,
                dialogType = AlertType.INVENTORY_UNKNOWN_OBJECT_BARCODE,
                unknownObject = unknownUpd,
                count = BigDecimal.ZERO,
                fullCount = total
            )
        }
        // Locations come from the position just before the first candidate index; an empty
        // indexList makes first() throw.
        val locations = getLocationListField(nomenclatures, indexList.first() - 1)
        // With no nomenclature data, the barcode also serves as the code, and the last location
        // supplies locationId.
        val unknown = InventoryUnknownNomenclatureRecordEntity(
            id = "",
            nomenclatureCode = barcode,
            barcodeValue = barcode,
            countToAdd = BigDecimal.ZERO,
            dateInsert = System.currentTimeMillis(),
            inventoryId = inventoryId,
            locations = locations,
            isSendToServer = true,
            count = BigDecimal.ONE,
            locationId = locations?.lastOrNull()?.id
        )
        return NomenclatureByBarcodeDialog(
            message = R.string.unknown_barcode,
            dialogType = AlertType.UNKNOWN_OBJECT,
            unknownObject = unknown,
            count = BigDecimal.ONE,
            fullCount = BigDecimal.ONE
        )
    }
    // The repository knows the barcode but this document does not, so a record is built from the
    // repository's name and code.
    val locations = getLocationListField(nomenclatures, indexList.first() - 1)
    val unknown = InventoryUnknownNomenclatureRecordEntity(
        id = "",
        nomenclatureName = newNomenclature.remainsNomenclatureName,
        nomenclatureCode = newNomenclature.remainsNomenclatureCode,
        barcodeValue = barcode,
        countToAdd = BigDecimal.ZERO,
        dateInsert = System.currentTimeMillis(),
        inventoryId = inventoryId,
        locations = locations,
        isSendToServer = true,
        count = BigDecimal.ONE,
        locationId = locations?.lastOrNull()?.id
    )
    // Selection and saved state are looked up by the nomenclature id; a missing entry casts to
    // null.
    val also = newNomenclature.toItemView(
        isSelect = selectedRecordsMap[newNomenclature.id] != null,
        saveParamItem = sendToServerRecordMap[newNomenclature.id] as InventoryNomenclatureView.InventoryNomenclatureItem?
    )
    return NomenclatureByBarcodeDialog(
        message = R.string.result_nomenclature_also,
        dialogType = AlertType.INVENTORY_NOMENCLATURE_ALSO,
        unknownObject = unknown,
        item = also
    )

}
