/*
 * Job record that compares by identity; its dates are strings, not numbers, and no field has a
 * default.
 */
package com.example.union_sync_api.entity

class WriteTagJobRecordSyncEntity(
    val id: String,
    val deleted: Boolean,
    val dateInsert: String?,
    val dateUpdate: String?,
    val name: String?,
    val code: String?,
    val userInserted: String?,
    val userUpdated: String?,
    val objectId: String?
)
