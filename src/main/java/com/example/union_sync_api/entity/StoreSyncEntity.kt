/*
 * Immutable store record: id, catalog item name and name are required, while code, user, date and
 * cancel fields may be null.
 */
package com.example.union_sync_api.entity

data class StoreSyncEntity(
    val id: String,
    val catalogItemName: String,
    val name: String,
    val code: String?,
    val userUpdated: String?,
    val userInserted: String?,
    val dateInsert: Long?,
    val updateDate: Long?,
    val cancel: Boolean?,
)
