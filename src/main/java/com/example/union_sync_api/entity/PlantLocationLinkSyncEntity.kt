/*
 * Links a plant to a location by their ids; only id is required, and users and dates may be null.
 */
package com.example.union_sync_api.entity

data class PlantLocationLinkSyncEntity(
    val id: String,
    val catalogItemName: String?,
    val code: String?,
    val userInserted: String?,
    val userUpdated: String?,
    val plantId: String?,
    val locationId: String?,
    val dateInsert: Long?,
    val updateDate: Long?
)
