/*
 * A catalog entry for a control indicator, with code, name and type id. Its measurement unit comes
 * both as measurementUnitId and as an expanded MeasurementUnitsDtoV2.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * assignmentCount is a nullable Long, so a missing count reads as null, not zero. Implements
 * DeletedItemDto, with id required.
 */
data class ControlIndicatorDto(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "controlIndicatorTypeId")
    val controlIndicatorTypeId: String? = null,

    @Json(name = "measurementUnitId")
    val measurementUnitId: String? = null,

    @Json(name = "extendedMeasurementUnit")
    val extendedMeasurementUnit: MeasurementUnitsDtoV2? = null,

    @Json(name = "assignmentCount")
    val assignmentCount: Long? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null
) : DeletedItemDto
