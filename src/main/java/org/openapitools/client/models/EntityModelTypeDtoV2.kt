/*
 * Pairs an optional id with an optional name, read from JSON.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class EntityModelTypeDtoV2 (

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "name")
    val name: String? = null

)
