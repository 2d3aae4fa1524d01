/*
 * Models an id-and-name pair for a manual input reason, where only id is required.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class ManualInputReasonDto(
    @Json(name = "id")
    val id: String,

    @Json(name = "name")
    val name: String? = null
)
