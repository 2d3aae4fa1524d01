/*
 * Returns the first unknown record whose barcode equals the scanned one, ignoring case, or null if
 * none does. Records with a null barcode never match.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity

suspend fun InventoryNomenclatureInteractor.handleNewBarcodeByUnknownRecordWork(
    list: List<InventoryUnknownNomenclatureRecordEntity>,
    barcode: String
): InventoryUnknownNomenclatureRecordEntity? {
    return list.find {
        it.barcodeValue?.lowercase() == barcode.lowercase()
    }
}
