/*
 * Pairs a dismounting document with a list of accounting object ids. Both are nullable.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class DismountingComplete(
    @Json(name = "dismounting")
    val dismounting: DismountingDtoV2? = null,

    @Json(name = "accountingObjectIds")
    val accountingObjectIds: List<String>? = null
)
