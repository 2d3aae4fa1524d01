package com.example.union_sync_api.entity

import java.math.BigDecimal

/**
 * One remains (reserve) line of an inventory: how much was expected and how much was counted,
 * with the places and parties of the remains it counts.
 */
data class InventoryNomenclatureRecordSyncEntity(
    val id: String,
    val inventoryId: String,
    val catalogItemName: String?,
    val nomenclatureId: String?,
    val expectedCount: BigDecimal?,
    val actualCount: BigDecimal?,
    val cancel: Boolean?,
    val comment: String?,
    val rfid: String?,
    val barcodeValue: String?,
    val serialNumber: String?,
    val balanceUnit: BalanceUnitSyncEntity?,
    val structuralUnit: StructuralSyncEntity?,
    val plant: PlantSyncEntity?,
    val store: StoreSyncEntity?,
    val mol: EmployeeSyncEntity?,
    val bookkeepingInvoice: BookkeepingInvoiceSyncEntity?,
    val locations: List<LocationSyncEntity>?,
    val consignment: String?,
    val code: String?,
    val reserveId: String?,
    val nomenclatureCode: String?,
    val remainsNomenclatureName: String?,
    val remainsFactoryNumber: String?,
    val remainsNomenclatureCode: String?,
    val inventoryDocumentNumber: String?,
    val actualCountDateUpdate: Long?,
    val countToAdd: BigDecimal?,
    val insertDate: Long? = null,
    val updateDate: Long? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
)
