package com.example.union_sync_api.entity

/**
 * The fields of an accounting object that a document or a status change writes.
 */
data class AccountingObjectUpdateSyncEntity(
    val id: String,
    val status: EnumSyncEntity?,
    val statusId: String?,
    val exploitingEmployeeId: String?,
    val locationId: String?,
    val molId: String?,
    val structuralId: String?,
    val plantId: String?,
    val storeId: String?,
    val balanceUnitId: String?,
    val updateDate: Long,
    val userUpdated: String?,
    val projectId: String?,
    val counterpartyId: String?,
    val hasPhoto: Boolean?,
)
