/*
 * Holds one inventory nomenclature record for creation, with each Kotlin property bound to a fixed
 * JSON key through Moshi's @Json annotation, so renaming a property does not change its wire name.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Every property except nomenclatureId is nullable and defaults to null, so a caller must pass
 * only nomenclatureId. Counts are typed Long while price stays a String, and being a data class
 * gives value-based equals, hashCode, copy and toString.
 */
data class InventoryNomenclatureRecordForCreationDtoV2 (

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "deleted")
    val deleted: Boolean? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "version")
    val version: Int? = null,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "inventoryId")
    val inventoryId: String? = null,

    @Json(name = "nomenclatureId")
    val nomenclatureId: String,

    @Json(name = "expectedCount")
    val expectedCount: kotlin.Long? = null,

    @Json(name = "actualCount")
    val actualCount: kotlin.Long? = null,

    @Json(name = "consignment")
    val consignment: String? = null,

    @Json(name = "bookkeepingInvoiceId")
    val bookkeepingInvoiceId: String? = null,

    @Json(name = "price")
    val price: String? = null,

    @Json(name = "comment")
    val comment: String? = null

)
