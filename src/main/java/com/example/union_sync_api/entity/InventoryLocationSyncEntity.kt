/*
 * Holds one record linking an inventory to a location, with insert and update times and users.
 */
package com.example.union_sync_api.entity

/**
 * Only id is required; every other field defaults to null except locationType, which defaults to
 * WORKPLACES.
 */
data class InventoryLocationSyncEntity(
    val id: String,
    val dateInsert: Long? = null,
    val dateUpdate: Long? = null,
    val catalogItemName: String? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val locationId: String? = null,
    val inventoryId: String? = null,
    val locationType: String? = "WORKPLACES"

)
