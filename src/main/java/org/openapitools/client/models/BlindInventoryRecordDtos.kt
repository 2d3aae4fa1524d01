/*
 * Wraps a required list of blind inventory records under the JSON key values.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class BlindInventoryRecordDtos(
    @Json(name = "values")
    val values: List<BlindInventoryRecordDto>
)
