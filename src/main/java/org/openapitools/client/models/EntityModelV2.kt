/*
 * Holds only a required string id, read from the JSON key id.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class EntityModelV2(
    @Json(name = "id")
    val id: String
)
