/*
 * Describes an inventory line for an item that is named only by text, with its counts, location
 * and barcode.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * The item is identified only through nomenclatureName, nomenclatureCode and barcodeValue, with no
 * reference id to a nomenclature entry. count and countToAdd are BigDecimal, so amounts like 2.5
 * stay exact, and equality also compares scale. countDateUpdate is kept apart from dateUpdate as
 * its own raw string.
 */
data class InventoryUnknownNomenclatureRecordDto(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "countDateUpdate")
    val countDateUpdate: String? = null,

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

    @Json(name = "nomenclatureName")
    val nomenclatureName: String? = null,

    @Json(name = "nomenclatureCode")
    val nomenclatureCode: String? = null,

    @Json(name = "locationId")
    val locationId: String? = null,

    @Json(name = "barcodeValue")
    val barcodeValue: String? = null,

    @Json(name = "count")
    val count: BigDecimal? = null,

    @Json(name = "countToAdd")
    val countToAdd: BigDecimal? = null
) : DeletedItemDto
