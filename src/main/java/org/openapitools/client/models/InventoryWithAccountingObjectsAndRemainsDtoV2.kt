/*
 * Groups one inventory with its record, nomenclature record, checker and location lists into a
 * single value that Moshi maps to and from JSON, using the key named in each property's Json
 * annotation.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Every property defaults to null, so an absent key leaves it null rather than an empty list.
 */
data class InventoryWithAccountingObjectsAndRemainsDtoV2(

    @Json(name = "inventoryDto")
    val inventoryDto: org.openapitools.client.models.InventoryDtoV2? = null,

    @Json(name = "inventoryRecordDtos")
    val inventoryRecordDtos: kotlin.collections.List<org.openapitools.client.models.InventoryRecordDtoV2>? = null,

    @Json(name = "inventoryNomenclatureRecordDtos")
    val inventoryNomenclatureRecordDtos: kotlin.collections.List<org.openapitools.client.models.InventoryNomenclatureRecordDtoV2>? = null,

    @Json(name = "inventoryCheckerDtos")
    val inventoryCheckerDtos: kotlin.collections.List<org.openapitools.client.models.InventoryCheckerDtoV2>? = null,

    @Json(name = "inventoryLocationDtos")
    val inventoryLocationDtos: kotlin.collections.List<org.openapitools.client.models.InventoryLocationDtoV2>? = null
)
