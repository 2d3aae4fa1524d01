package com.example.union_sync_api.entity

/**
 * An employee with what the card shows beside it: status, structural units, balance unit and work places.
 */
data class EmployeeDetailSyncEntity(
    val employee: EmployeeSyncEntity,
    val employeeStatusSyncEntity: EnumSyncEntity? = null,
    val structuralSyncEntities: List<StructuralSyncEntity>? = null,
    val balanceUnitSyncEntity: BalanceUnitSyncEntity? = null,
    val workPlaces: List<EmployeeWorkPlaceSyncEntity>? = null,
)
