/*
 * Builds inspection data from accounting objects in two steps: an accounting object becomes an
 * option, and an option becomes a new record.
 */
package ru.ixvelin.union.inspections.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

/**
 * A blank title falls back to catalogItemName. Null inventory, factory and barcode values become
 * empty strings, while rfidValue stays nullable.
 */
internal fun AccountingObjectDomain.toInspectionOption(): InspectionAccountingObjectOptionDomain {
    return InspectionAccountingObjectOptionDomain(
        id = id,
        name = title.ifBlank { catalogItemName },
        inventoryNumber = inventoryNumber.orEmpty(),
        factoryNumber = factoryNumber.orEmpty(),
        barcodeValue = barcodeValue.orEmpty(),
        rfidValue = rfidValue,
    )
}

internal fun InspectionAccountingObjectOptionDomain.toInspectionRecord(
    statusName: String,
): InspectionAccountingObjectRecordDomain {
    // The record starts with a null id and statusId NOT_VERIFIED, so isVerified is false.
    return InspectionAccountingObjectRecordDomain(
        id = null,
        accountingObjectId = id,
        name = name,
        inventoryNumber = inventoryNumber,
        factoryNumber = factoryNumber,
        statusId = "NOT_VERIFIED",
        statusName = statusName,
        barcodeValue = barcodeValue,
        rfidValue = rfidValue,
    )
}
