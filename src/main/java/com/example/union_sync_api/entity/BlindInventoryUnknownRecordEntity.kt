/*
 * Holds one unknown record of a blind inventory, linked to it only by blindInventoryId, with a
 * flag for whether it was sent to the server.
 */
package com.example.union_sync_api.entity

/**
 * Only id and blindInventoryId must be given; every other field defaults to null or false, so a
 * new record starts unsent.
 */
data class BlindInventoryUnknownRecordEntity(
    val id: String,
    val deleted: Boolean = false,
    val dateInsert: Long? = null,
    val dateUpdate: Long? = null,
    val catalogItemName: String? = null,
    val code: String? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val blindInventoryId: String,
    val identifierValue: String? = null,
    val scanDate: Long? = null,
    val manualInput: Boolean = false,
    val comment: String? = null,
    val isSendToServer: Boolean = false
)
