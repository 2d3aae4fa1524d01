/*
 * Holds one plant's fields; id, catalogItemName and name are required, and every other field,
 * cancel included, may be null.
 */
package com.example.union_sync_api.entity

data class PlantSyncEntity(
    val id: String,
    val catalogItemName: String,
    val name: String,
    val code: String?,
    val userUpdated: String?,
    val userInserted: String?,
    val dateInsert: Long?,
    val updateDate: Long?,
    val cancel: Boolean?
)
