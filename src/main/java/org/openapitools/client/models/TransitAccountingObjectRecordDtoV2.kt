package org.openapitools.client.models

import com.squareup.moshi.Json

data class TransitAccountingObjectRecordDtoV2(
    @Json(name = "documentId")
    val documentId: String? = null,

    @Json(name = "id")
    val id: String,

    @Json(name = "version")
    val version: Int? = null,

    @Json(name = "accountingObjectId")
    val accountingObjectId: String? = null
)
