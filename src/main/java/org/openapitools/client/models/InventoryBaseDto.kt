/*
 * Moshi-mapped pair of nullable id and name, both defaulting to null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class InventoryBaseDto(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "name")
    val name: String? = null
)
