package com.example.union_sync_api.entity

/**
 * An employee with the status, structural path, balance unit and work places that its card shows.
 */
data class EmployeeDetailSyncEntity(
    val employee: EmployeeSyncEntity,
    val employeeStatusSyncEntity: EnumSyncEntity?,
    val structuralSyncEntities: List<StructuralSyncEntity>?,
    val balanceUnitSyncEntity: BalanceUnitSyncEntity?,
    val workPlaces: List<EmployeeWorkPlaceSyncEntity>?
)
