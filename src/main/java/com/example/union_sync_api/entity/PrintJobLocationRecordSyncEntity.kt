/*
 * Data holder for one location record; every field except id is nullable, and only the last three
 * default to null.
 */
package com.example.union_sync_api.entity

data class PrintJobLocationRecordSyncEntity(
    val id: String,
    val locationId: String?,
    val name: String?,
    val barcode: String?,
    val copiesQuantity: Int?,
    val code: String? = null,
    val actualAddress: String? = null,
    val rfid: String? = null

)
