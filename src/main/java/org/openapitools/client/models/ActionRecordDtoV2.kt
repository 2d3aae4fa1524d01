package org.openapitools.client.models

import com.squareup.moshi.Json

data class ActionRecordDtoV2(
    @Json(name = "accountingObjectId")
    val accountingObjectId: String? = null,

    @Json(name = "actionId")
    val actionId: String? = null
)
