/*
 * Carries a summary of one floor's workplace occupancy, which Moshi maps from the JSON keys named
 * in each @Json annotation.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Every field is nullable and defaults to null. The workplace counts are stored as separate values
 * and are never computed here from the workPlaces or premisesInformation lists.
 */
data class FloorInformationDto (

    @Json(name = "floor")
    val floor: LocationDto? = null,

    @Json(name = "totalWorkPlacesCount")
    val totalWorkPlacesCount: Int? = null,

    @Json(name = "busyByAccountingObjectWorkPlacesCount")
    val busyByAccountingObjectWorkPlacesCount: Int? = null,

    @Json(name = "freeWorkPlacesCount")
    val freeWorkPlacesCount: Int? = null,

    @Json(name = "busyByAccountingObjectWithoutOwnerWorkPlacesCount")
    val busyByAccountingObjectWithoutOwnerWorkPlacesCount: Int? = null,

    @Json(name = "premisesInformation")
    val premisesInformation: List<PremisesInformationDto>? = null,

    @Json(name = "workPlaceSvgElementsWithStatus")
    val workPlaceSvgElementsWithStatus: List<WorkPlaceSvgElementWIthStatusDto>? = null,

    @Json(name = "workPlaces")
    val workPlaces: List<LocationDto>? = null

)
