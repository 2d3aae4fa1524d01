/*
 * Immutable sync value for one dismounting; only id is required, and every other field defaults to
 * null.
 */
package com.example.union_sync_api.entity

/**
 * Dates stay unparsed strings, related parties are nested sync entities, and structuralUnits is a
 * nullable list, so null and empty stay distinct.
 */
data class DismountingSyncEntity(
    val id: String,
    val dateInsert: String? = null,
    val dateUpdate: String? = null,
    val catalogItemName: String? = null,
    val code: String? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val name: String? = null,
    val creationDate: String? = null,
    val completionDate: String? = null,
    val comment: String? = null,
    val statusId: String? = null,
    val responsible: EmployeeSyncEntity? = null,
    val structuralUnits: List<StructuralSyncEntity>? = null,
    val balanceUnit: BalanceUnitSyncEntity? = null,
    val accountingObject: AccountingObjectSyncEntity? = null,
    val typeId: String? = null
)
