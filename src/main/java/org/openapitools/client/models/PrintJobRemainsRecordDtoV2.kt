/*
 * Describes one remains entry of a print job with count, flags and the embedded remains.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * count is a nullable Long here, so it holds whole numbers only, unlike the BigDecimal counts of
 * the inventory models. marked and markedForDelete2 are three-state nullable flags.
 */
data class PrintJobRemainsRecordDtoV2(
    @Json(name = "id")
    val id: String,

    @Json(name = "count")
    val count: Long? = null,

    @Json(name = "marked")
    val marked: Boolean? = null,

    @Json(name = "markedForDelete2")
    val markedForDelete2: Boolean? = null,

    @Json(name = "extendedRemains")
    val extendedRemains: RemainsDtoV2? = null
)
