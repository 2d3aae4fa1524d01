/*
 * Describes premises with name, full name and codes, and implements DeletedItemDto.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * floorId refers to a floor by id, while floorCode and buildingCode are separate copied strings.
 * None of them is derived from another, so they can disagree.
 */
data class PremisesDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "floorId")
    val floorId: String? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "fullName")
    val fullName: String? = null,

    @Json(name = "floorCode")
    val floorCode: String? = null,

    @Json(name = "buildingCode")
    val buildingCode: String? = null
) : DeletedItemDto
