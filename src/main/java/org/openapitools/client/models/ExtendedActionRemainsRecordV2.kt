/*
 * Moshi model pairing an optional remainsId with an optional count held as BigDecimal, so decimal
 * values stay exact.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

import java.math.BigDecimal

data class ExtendedActionRemainsRecordV2 (
    @Json(name = "remainsId")
    val remainsId: String? = null,

    @Json(name = "count")
    val count: BigDecimal? = null
)
