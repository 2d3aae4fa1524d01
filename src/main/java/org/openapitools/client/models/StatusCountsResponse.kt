/*
 * Maps each status key to a Long count. The map type is non-null and defaults to an empty map.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class StatusCountsResponse(
    @Json(name = "countByStatus")
    val countByStatus: Map<String, Long> = emptyMap()
)
