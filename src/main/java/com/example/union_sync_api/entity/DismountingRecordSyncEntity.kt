/*
 * Immutable sync value for one dismounting record; only id is required, and every other field
 * defaults to null.
 */
package com.example.union_sync_api.entity

data class DismountingRecordSyncEntity(
    val id: String,
    val dateInsert: String? = null,
    val dateUpdate: String? = null,
    val catalogItemName: String? = null,
    val code: String? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val name: String? = null,
    val dismountingId: String? = null,
    val accountingObject: AccountingObjectSyncEntity? = null
)
