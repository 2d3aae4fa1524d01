package org.openapitools.client.models

import com.squareup.moshi.Json

data class DismountingRequest(
    @Json(name = "dismounting")
    val dismounting: String? = null,

    @Json(name = "dismountingRecords")
    val dismountingRecords: String? = null
)
