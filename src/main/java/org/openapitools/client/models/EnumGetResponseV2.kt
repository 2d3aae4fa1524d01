/*
 * Wraps one optional EnumDtoV2 under the JSON key value, defaulting to null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class EnumGetResponseV2(
    @Json(name = "value")
    val value: EnumDtoV2? = null
)
