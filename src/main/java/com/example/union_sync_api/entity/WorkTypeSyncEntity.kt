/*
 * Work type record that compares by identity, not by its fields; only cancel has a default, false.
 */
package com.example.union_sync_api.entity

class WorkTypeSyncEntity(
    val id: String,
    val cancel: Boolean = false,
    val insertDate: Long?,
    val updateDate: Long?,
    val userInserted: String?,
    val userUpdated: String?,
    val catalogItemName: String?,
    val code: String?,
    val name: String?,
)
