/*
 * Describes one inspection location record as a Moshi-mapped data class, where each @Json name
 * fixes the JSON key of its property.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Links an inspection to a location by id, with optional embedded InspectionDto and LocationDtoV2;
 * every property has a default, so deleted is false and the rest are null when not passed.
 */
data class InspectionLocationRecordDto(

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "deleted")
    val deleted: Boolean = false,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "version")
    val version: Int? = null,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "inspectionId")
    val inspectionId: String? = null,

    @Json(name = "extendedInspection")
    val extendedInspection: InspectionDto? = null,

    @Json(name = "locationId")
    val locationId: String? = null,

    @Json(name = "extendedLocation")
    val extendedLocation: LocationDtoV2? = null
)
