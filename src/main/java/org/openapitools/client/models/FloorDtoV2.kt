/*
 * Holds one floor record that Moshi maps from JSON, binding each property to the key named in its
 * @Json annotation, and fulfils DeletedItemDto through the overriding id and deleted properties.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Only id and deleted have no default, so building an instance needs both. Every other field
 * defaults to null. The building shows up as buildingId, as an optional nested extendedBuilding,
 * and as buildingCode.
 */
data class FloorDtoV2 (

    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean,

    @Json(name = "version")
    val version: Int? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "buildingId")
    val buildingId: String? = null,

    @Json(name = "extendedBuilding")
    val extendedBuilding: BuildingDtoV2? = null,

    @Json(name = "fullName")
    val fullName: String? = null,

    @Json(name = "hasPremises")
    val hasPremises: Boolean? = null,

    @Json(name = "buildingCode")
    val buildingCode: String? = null
) : DeletedItemDto
