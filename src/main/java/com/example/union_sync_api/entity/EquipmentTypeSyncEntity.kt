/*
 * An equipment type: catalogItemName is always present; name, code, audit users, times and the
 * cancel flag may be null.
 */
package com.example.union_sync_api.entity

data class EquipmentTypeSyncEntity(
    val id: String,
    val catalogItemName: String,
    val name: String?,
    val code: String?,
    val userUpdated: String?,
    val userInserted: String?,
    val dateInsert: Long?,
    val updateDate: Long?,
    val cancel: Boolean?
)
