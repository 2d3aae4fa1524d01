package ru.ixvelin.union.inventoryNomenclature.domain

import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity

/**
 * The document id comes from the caller, not from the record. The remains name and code copy
 * nomenclatureName and nomenclatureCode, so both pairs always match.
 */
fun InventoryNomenclatureDomain.toSyncEntity(inventoryId: String) = InventoryNomenclatureRecordSyncEntity(
    id = id,
    inventoryDocId = inventoryId,
    nomenclatureName = nomenclatureName,
    nomenclatureId = nomenclatureId,
    updateDate = updateDate,
    expectedCount = expectedCount,
    actualCount = actualCount,
    cancel = cancel,
    userUpdated = userUpdated,
    insertDate = insertDate,
    userInserted = userInserted,
    comment = comment,
    code = code,
    reserveId = reserveId,
    nomenclatureCode = nomenclatureCode,
    remainsNomenclatureName = nomenclatureName,
    remainsFactoryNumber = remainsFactoryNumber,
    remainsNomenclatureCode = nomenclatureCode,
    inventoryDocumentNumber = inventoryDocumentNumber,
    actualCountDateUpdate = actualCountDateUpdate,
    countToAdd = countToAdd,
)
