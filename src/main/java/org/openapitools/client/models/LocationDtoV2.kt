/*
 * Describes a location catalog entry with its type, code, address and scan values, and implements
 * DeletedItemDto.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * parentId names another location by id, so locations can nest, but nothing here resolves it or
 * checks the chain. barcodeValue and rfidValue are independent nullable strings, and either, both
 * or neither may be present.
 */
data class LocationDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "parentId")
    val parentId: String? = null,

    @Json(name = "locationTypeId")
    val locationTypeId: String? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "barcodeValue")
    val barcodeValue: String? = null,

    @Json(name = "actualAddress")
    val actualAddress: String? = null,

    @Json(name = "rfidValue")
    val rfidValue: String? = null
) : DeletedItemDto
