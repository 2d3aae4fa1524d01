/*
 * Same shape as InventoryBaseDto: nullable id and name mapped by Moshi.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class InventoryBaseDtoV2(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "name")
    val name: String? = null
)
