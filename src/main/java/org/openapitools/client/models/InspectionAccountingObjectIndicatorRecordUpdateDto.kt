/*
 * Holds only a nullable Double value, with no id or other fields.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class InspectionAccountingObjectIndicatorRecordUpdateDto(
    @Json(name = "value")
    val value: Double? = null
)
