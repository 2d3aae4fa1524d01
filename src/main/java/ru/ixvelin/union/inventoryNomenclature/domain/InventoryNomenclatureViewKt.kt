/*
 * Converts a nomenclature list item into a domain object for repository updates and into a sync
 * entity keyed by the item's record id. Both keep the view's identifiers, counts, dates and users.
 * Fields the item does not carry are filled with null, false or an empty list.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity

fun InventoryNomenclatureView.InventoryNomenclatureItem.toDomain(): InventoryNomenclatureDomain {
    // The arguments are positional, including the fixed null, false and empty-list values, so
    // their order must match the InventoryNomenclatureDomain constructor exactly.
    return InventoryNomenclatureDomain(
        recordId,
        id,
        name,
        nomenclatureCode,
        updateDate,
        insertDate,
        userInserted,
        userUpdated,
        expectedCount,
        actualCount,
        null,
        null,
        null,
        null,
        false,
        comment,
        null,
        code,
        emptyList(),
        reserveId,
        serialNumber,
        inventoryDocumentNumber,
        actualCountDateUpdate,
        countToAdd,
    )
}

fun InventoryNomenclatureView.InventoryNomenclatureItem.toSyncEntity(
    inventoryId: String,
): InventoryNomenclatureRecordSyncEntity {
    // The item carries no analytics (balance unit, places, consignment): they stay null.
    return InventoryNomenclatureRecordSyncEntity(
        id = recordId,
        inventoryId = inventoryId,
        catalogItemName = name,
        nomenclatureId = id,
        expectedCount = expectedCount,
        actualCount = actualCount,
        cancel = false,
        comment = comment,
        rfid = rfid,
        barcodeValue = barcode,
        serialNumber = serialNumber,
        balanceUnit = null,
        structuralUnit = null,
        plant = null,
        store = null,
        mol = null,
        bookkeepingInvoice = null,
        locations = null,
        consignment = null,
        code = code,
        reserveId = reserveId,
        nomenclatureCode = nomenclatureCode,
        remainsNomenclatureName = name,
        remainsFactoryNumber = serialNumber,
        remainsNomenclatureCode = nomenclatureCode,
        inventoryDocumentNumber = inventoryDocumentNumber,
        actualCountDateUpdate = actualCountDateUpdate,
        countToAdd = countToAdd,
        insertDate = insertDate,
        updateDate = updateDate,
        userInserted = userInserted,
        userUpdated = userUpdated,
    )
}
