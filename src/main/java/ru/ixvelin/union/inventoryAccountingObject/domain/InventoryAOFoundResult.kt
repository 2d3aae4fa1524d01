/*
 * Holds the outcome of matching scanned identifiers: objects found and not found, plus unmatched
 * RFID codes and barcode.
 */
package ru.ixvelin.union.inventoryAccountingObject.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

internal class InventoryAOFoundResult(
    val foundList: List<AccountingObjectDomain>,
    val notFoundList: List<AccountingObjectDomain>,
    val notFoundRfidList: List<String> = emptyList(),
    val notFoundBarcode: String? = null,
)
