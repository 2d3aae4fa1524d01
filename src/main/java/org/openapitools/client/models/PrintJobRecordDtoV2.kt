/*
 * Pairs a required record id with an optional embedded AccountingObjectDtoV2 under extendedObject.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class PrintJobRecordDtoV2(
    @Json(name = "id")
    val id: String,

    @Json(name = "extendedObject")
    val extendedObject: AccountingObjectDtoV2? = null
)
