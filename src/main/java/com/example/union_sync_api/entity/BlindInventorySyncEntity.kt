/*
 * Carries one blind inventory document as plain data, pointing to related units by id and
 * optionally holding those related entities themselves.
 */
package com.example.union_sync_api.entity

/**
 * Only cancel has a default (false), so every other argument must be given. insertDate and
 * updateDate are Long, while the inventory dates are strings. structuralSyncEntity is a list; the
 * other nested entities are single objects.
 */
class BlindInventorySyncEntity(
    val id: String,
    val cancel: Boolean = false,
    val insertDate: Long?,
    val updateDate: Long?,
    val catalogItemName: String,
    val code: String?,
    val userInserted: String?,
    val userUpdated: String?,
    val inventoryStateId: String?, // Состояние инвентаризации
    val molId: String?, // Мол
    val structuralUnitId: String?,
    val balanceUnitId: String?,
    val creationDate: String?,
    val plannedInventoryStartDate: String?,
    val plannedInventoryEndDate: String?,
    val inventoryStartDate: String?,
    val inventoryEndDate: String?,
    val addRegistersOnDate: String?,
    val inventoryBaseId: String?,
    val inventoryBaseDocumentNumber:String?,
    val inventoryBaseDocumentDate: String?,
    val comment: String?,
    val uniqueIdentifier: String?,
    val plantId: String?,
    val locationId: String?,
    val balanceUnitSyncEntity:BalanceUnitSyncEntity?,
    val structuralSyncEntity : List<StructuralSyncEntity>?,
    val plantSyncEntity : PlantSyncEntity?,
    val storeSyncEntity : StoreSyncEntity?,
    val molSyncEntity:EmployeeSyncEntity?
    )
