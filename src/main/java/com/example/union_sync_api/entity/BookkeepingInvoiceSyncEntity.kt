/*
 * Carries one bookkeeping invoice record; no field has a default, so every one must be passed.
 */
package com.example.union_sync_api.entity

/**
 * Only userInserted and updateDate are var, so they alone can change after construction.
 */
data class BookkeepingInvoiceSyncEntity(
    val id: String,
    val catalogItemName: String,
    val title: String?,
    val code: String?,
    val userUpdated: String?,
    var userInserted: String?,
    val dateInsert: Long?,
    var updateDate: Long?,
    val cancel: Boolean?,
)
