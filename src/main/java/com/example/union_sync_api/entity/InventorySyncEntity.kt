/*
 * Holds one inventory record as an immutable value, with its structural units, balance unit,
 * employee, invoice, plant, store and checkers nested as other sync entities. Being a data class,
 * its equality, hashing and copy cover every constructor property.
 */
package com.example.union_sync_api.entity

/**
 * Every parameter except the two trailing counts must be passed, though most accept null; id,
 * inventoryStatus and the eight Boolean flags cannot be null. The counts default to null. Since
 * all properties are val, change a value through copy(...).
 */
data class InventorySyncEntity(
    val id: String,
    val creationDate: Long?,
    val structuralSyncEntities: List<StructuralSyncEntity>?,
    val balanceUnitSyncEntity: BalanceUnitSyncEntity?,
    val mol: EmployeeSyncEntity?,
    val bookkeepingInvoiceSyncEntity: BookkeepingInvoiceSyncEntity?,
    val inventoryStatus: String,
    val insertDate: Long?,
    val updateDate: Long?,
    val code: String?,
    val name: String?,
    val userInserted: String?,
    val userUpdated: String?,
    val inventoryBaseSyncEntity: EnumSyncEntity?,
    val checkers: List<InventoryCheckerSyncEntity>?,
    val isFixedAsset: Boolean,
    val isMarkedTMC: Boolean,
    val isRemains: Boolean,
    val comment: String?,
    val bookkeepingInvoiceId: String?,
    val inventoryStartDate: Long?,
    val inventoryEndDate: Long?,
    val inventoryTypeId: String?,
    val inventoryBaseDocumentNumber: String?,
    val inventoryBaseDocumentDate: Long?,
    val isNotWriteOff: Boolean,
    val isWrittenOff: Boolean,
    val isWriteOff: Boolean,
    val isNotWrittenOff: Boolean,
    val viewed: Boolean,
    val plannedStartDate: Long?,
    val plannedEndDate: Long?,
    val uniqueIdentifier: String?,
    val plantSyncEntity: PlantSyncEntity?,
    val storeSyncEntity: StoreSyncEntity?,
    val accountingObjectsCount: Int? = null,
    val accountingObjectsFoundAndNewCount: Int? = null
)
