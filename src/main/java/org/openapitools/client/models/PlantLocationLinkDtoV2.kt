/*
 * Links a plant to a location through nullable plantId and locationId, with audit fields and the
 * DeletedItemDto members.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Either side of the link may be null, and nothing here embeds or checks the linked plant or
 * location.
 */
data class PlantLocationLinkDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "plantId")
    val plantId: String? = null,

    @Json(name = "locationId")
    val locationId: String? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "deleted")
    override val deleted: Boolean = false
) : DeletedItemDto
