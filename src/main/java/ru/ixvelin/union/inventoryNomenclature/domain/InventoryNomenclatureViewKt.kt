package ru.ixvelin.union.inventoryNomenclature.domain

import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity

fun InventoryNomenclatureView.InventoryNomenclatureItem.toDomain(): InventoryNomenclatureDomain {
    // Fields the item view does not carry are filled with null, false or an empty list.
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
    // Positional arguments must follow the entity's constructor order. The send flag is always
    // false here. name fills two fields, and so does nomenclatureCode.
    return InventoryNomenclatureRecordSyncEntity(
        recordId,
        inventoryId,
        name,
        id,
        updateDate,
        expectedCount,
        actualCount,
        false,
        userUpdated,
        insertDate,
        userInserted,
        comment,
        barcode = code,
        nomenclatureBarcode = reserveId,
        nomenclatureId = nomenclatureCode,
        nomenclatureName = name,
        nomenclatureCountInBox = serialNumber,
        nomenclaturePrinterCategoryDescription = nomenclatureCode,
        nomenclatureSerialNumber = inventoryDocumentNumber,
        revisedInventoryNumber = actualCountDateUpdate,
        addedQuantity =  countToAdd
    )
}
