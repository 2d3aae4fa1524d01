package com.example.union_sync_api.entity

/**
 * A type of label (RFID tag, barcode, ...) that objects are marked with.
 */
data class LabelTypeSyncEntity(
    val id: String,
    val catalogItemName: String,
    val name: String?,
    val description: String?,
    val code: String?,
    val cancel: Boolean? = false,
)
