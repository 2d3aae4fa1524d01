/*
 * Holds one inventory record as an immutable value. The id, inventoryStatus and all ten Boolean
 * fields are required; the other identifiers and dates may be null. Its locations are carried
 * along with it as a list.
 */
package com.example.union_sync_api.entity

/**
 * Only code, name and inventoryLocations have defaults, so only they can be left out at
 * construction. A missing location list becomes empty rather than null. As a data class, equals
 * and copy cover every field, including the list.
 */
data class InventoryUpdateSyncEntity(
    val id: String,
    val structuralId: String?,
    val employeeId: String?,
    val bookkeepingInvoiceId: String?,
    val inventoryStatus: String,
    val creationDate: Long?,
    val insertDate: Long?,
    val code: String? = null,
    val name: String? = null,       // Наименование
    val userInserted: String?,
    val userUpdated: String?,
    val inventoryBaseId: String?,
    val comment: String?,
    val inventoryStartDate: Long?,
    val inventoryEndDate: Long?,
    val balanceUnitId: String?,
    val inventoryTypeId: String?,
    val inventoryBaseDocumentNumber: String?,
    val inventoryBaseDocumentDate: Long?,
    val inventoryLocations: List<InventoryLocationSyncEntity> = emptyList(),
    val isFixedAsset: Boolean,
    val isMarkedTMC: Boolean,
    val isCapitalInvestments: Boolean,
    val isMarkedReserve: Boolean,
    val isNotMarkedReserve: Boolean,
    val isNotWriteOff: Boolean,
    val isWriteOff: Boolean,
    val isWrittenOff: Boolean,
    val isNotWrittenOff: Boolean,
    val viewed: Boolean,
    val plannedStartDate: Long?,
    val plannedEndDate: Long?,
    val uniqueIdentifier: String?,
    val plantId: String?,
    val storeId: String?
)
