package com.example.union_sync_impl.entity

/**
 * The fields that conducting a document changes on an accounting object.
 */
data class AccountingObjectUpdate(
    val id: String,
    val statusId: String?,
    val exploitingEmployeeId: String?,
    val locationId: String?,
    val molId: String?,
    val structuralId: String?,
    val plantId: String?,
    val storeId: String?,
    val balanceUnitId: String?,
    val projectId: String?,
    val counterpartyId: String?,
    val hasPhoto: Boolean?,
    val updateDate: Long,
    val userUpdated: String?
)
