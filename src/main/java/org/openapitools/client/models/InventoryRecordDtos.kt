/*
 * Wraps a required list of inventory records under the JSON key values.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class InventoryRecordDtos(
    @Json(name = "values")
    val values: List<InventoryRecordDtoV2>
)
