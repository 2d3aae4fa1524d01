/*
 * Describes one location entry of a print job with barcode, code, copies and the embedded
 * location.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Only id is required. copiesQuantity is a nullable Int, so a missing quantity is null rather than
 * 0. locationId and extendedLocation are independent fields.
 */
data class PrintJobLocationRecordDtoV2(
    @Json(name = "id")
    val id: String,

    @Json(name = "locationId")
    val locationId: String? = null,

    @Json(name = "barcode")
    val barcode: String? = null,

    @Json(name = "copiesQuantity")
    val copiesQuantity: Int? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "extendedLocation")
    val extendedLocation: LocationDtoV2? = null
)
