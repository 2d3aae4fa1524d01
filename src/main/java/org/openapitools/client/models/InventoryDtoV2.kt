package org.openapitools.client.models

import com.squareup.moshi.Json

data class InventoryDtoV2(
    @Json(name = "id")
    val id: String,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "inventoryTypeId")
    val inventoryTypeId: String? = null,

    @Json(name = "inventoryStateId")
    val inventoryStateId: String? = null
)
