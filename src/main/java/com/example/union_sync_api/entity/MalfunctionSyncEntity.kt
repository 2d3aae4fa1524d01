/*
 * Holds a malfunction record's text, user, date and cancel fields.
 */
package com.example.union_sync_api.entity

/**
 * Not a data class, so instances compare by reference.
 */
class MalfunctionSyncEntity(
    val id: String,
    val catalogItemName: String?,
    val code: String? = null,
    val userUpdated: String?,
    val userInserted: String?,
    val dateInsert: Long?,
    val updateDate: Long?,
    val cancel: Boolean?,
    val description: String?,
    val duration: String?,
    val normativeIndex: String?
)
