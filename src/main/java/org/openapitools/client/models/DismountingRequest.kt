/*
 * Sends a dismounting document together with its record lines. Both parts are nullable.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class DismountingRequest(
    @Json(name = "dismounting")
    val dismounting: DismountingDtoV2? = null,

    @Json(name = "dismountingRecords")
    val dismountingRecords: List<DismountingRecordDtoV2>? = null
)
