/*
 * Holds one work place and the premises it sits in, given as both premisesId and premisesCode.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * It has deleted, defaulting to false, but it does not implement DeletedItemDto, so it cannot be
 * passed where that type is expected. Only id is required.
 */
data class WorkPlaceDtoV2(
    @Json(name = "id")
    val id: String,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "premisesId")
    val premisesId: String? = null,

    @Json(name = "deleted")
    val deleted: Boolean = false,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "fullName")
    val fullName: String? = null,

    @Json(name = "premisesCode")
    val premisesCode: String? = null
)
