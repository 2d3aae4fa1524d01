package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Missing records stay null, not an empty list.
 */
data class MountingRequest (

    @Json(name = "mountingDto")
    val mounting: MountingDtoV2,

    @Json(name = "mountingRecordDtos")
    val records: List<MountingRecordDtoV2>? = null

)
