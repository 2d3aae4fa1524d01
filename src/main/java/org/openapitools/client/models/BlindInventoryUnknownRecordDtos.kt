/*
 * Wraps a required list of unknown scan records under the JSON key values.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class BlindInventoryUnknownRecordDtos(
    @Json(name = "values")
    val values: List<BlindInventoryUnknownRecordDto>
)
