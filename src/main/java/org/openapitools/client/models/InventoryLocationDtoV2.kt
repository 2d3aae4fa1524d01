package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * inventory location
 */
data class InventoryLocationDtoV2 (
    override @Json(name = "id") val id: String,
    override @Json(name = "deleted") val deleted: Boolean,
    @Json(name = "dateInsert") val dateInsert: String? = null,
    @Json(name = "dateUpdate") val dateUpdate: String? = null,
    @Json(name = "version") val version: Int? = null,
    @Json(name = "catalogItemName") val catalogItemName: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "userInserted") val userInserted: String? = null,
    @Json(name = "userUpdated") val userUpdated: String? = null,
    @Json(name = "locationId") val locationId: String? = null,
    @Json(name = "extendedLocation") val extendedLocation: LocationDtoV2? = null,
    @Json(name = "inventoryId") val inventoryId: String? = null,
    @Json(name = "extendedInventory") val extendedInventory: InventoryDtoV2? = null
) : DeletedItemDto
