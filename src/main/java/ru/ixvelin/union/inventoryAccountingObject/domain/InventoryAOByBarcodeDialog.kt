/*
 * Carries what a barcode scan dialog shows: an integer message and alert type, plus optional
 * matched objects, scan details and an unknown blind inventory record.
 */
package ru.ixvelin.union.inventoryAccountingObject.domain

import com.example.union_sync_api.entity.BlindInventoryUnknownRecordEntity
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType

/**
 * Only message and dialogType are required; other fields default to null, empty or false.
 */
data class InventoryAOByBarcodeDialog(
    val message: Int,
    val dialogType: AlertType,
    val accountingObjectDomain: AccountingObjectDomain? = null,
    val list: List<AccountingObjectDomain> = emptyList(),
    val comment: String? = null,
    val identifyValue: String? = null,
    val scanDate: Long? = null,
    val isManualInput: Boolean = false,
    val blindInventoryUnknownRecordEntity: BlindInventoryUnknownRecordEntity? = null
)
