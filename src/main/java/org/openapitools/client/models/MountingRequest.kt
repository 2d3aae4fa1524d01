package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * A missing mountingRecordDtos stays null, not an empty list.
 */
data class MountingRequest (

    @Json(name = "mountingDto")
    val mountingDto: MountingDtoV2,

    @Json(name = "mountingRecordDtos")
    val mountingRecordDtos: List<MountingRecordDtoV2>? = null

)
