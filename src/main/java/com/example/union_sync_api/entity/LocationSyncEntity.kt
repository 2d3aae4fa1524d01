/*
 * Immutable value for one location: its name, type, optional cancel flag and optional codes.
 */
package com.example.union_sync_api.entity

data class LocationSyncEntity(
    val id: String,
    val name: String,
    val locationType: String,
    val locationTypeId: String,
    val cancel: Boolean?,
    val rfid: String?,
    val barcode: String?,
    val nfc: String?
)
