package com.example.union_sync_api.entity

/**
 * Синхронизированная задача для метки
 */
data class WriteTagJobSyncEntity(
    val id: String,
    val deleted: Boolean,
    val code: String?,
    val description: String?,
    val creationDate: Long?,
    val insertDate: Long?,
    val updateDate: Long?,
    val catalogItemName: String?,
    val mol: EmployeeSyncEntity?,
    val structuralUnitId: String?,
    val userUpdated: String?,
    val statusId: String?,
    val writeTagObjectTypeId: String?,
    val accountingObjectsCount: Long,
    val reservesCount: Long
)
