/*
 * Holds a list of RemainsDtoV2 records and a separate Long total. Both are nullable.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class RemainsResponse(
    @Json(name = "list")
    val list: List<RemainsDtoV2>? = null,

    @Json(name = "total")
    val total: Long? = null
)
