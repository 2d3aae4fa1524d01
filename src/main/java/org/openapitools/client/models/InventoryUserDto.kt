/*
 * Links an inventory to a person through nullable inventoryId and personId, plus the id and
 * deleted overrides.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class InventoryUserDto(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "inventoryId")
    val inventoryId: String? = null,

    @Json(name = "personId")
    val personId: String? = null
) : DeletedItemDto
