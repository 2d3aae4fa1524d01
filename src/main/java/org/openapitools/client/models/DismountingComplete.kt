package org.openapitools.client.models

import com.squareup.moshi.Json

data class DismountingComplete(
    @Json(name = "dismounting")
    val dismounting: String? = null,

    @Json(name = "accountingObjectIds")
    val accountingObjectIds: List<String>? = null
)
