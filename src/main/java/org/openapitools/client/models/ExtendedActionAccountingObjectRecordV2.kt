/*
 * Moshi model holding an optional accountingObjectId, which defaults to null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class ExtendedActionAccountingObjectRecordV2 (
    @Json(name = "accountingObjectId")
    val accountingObjectId: String? = null
)
