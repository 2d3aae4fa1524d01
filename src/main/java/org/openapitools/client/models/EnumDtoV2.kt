/*
 * Models an id-and-name pair where id is required and name defaults to null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class EnumDtoV2(
    @Json(name = "id")
    val id: String,

    @Json(name = "name")
    val name: String? = null
)
