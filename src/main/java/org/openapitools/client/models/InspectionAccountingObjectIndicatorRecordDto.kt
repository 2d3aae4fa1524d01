package org.openapitools.client.models

import com.squareup.moshi.Json

data class InspectionAccountingObjectIndicatorRecordDto(
    @Json(name = "id")
    val id: String,

    @Json(name = "extendedAccountingObjectControlIndicator")
    val extendedAccountingObjectControlIndicator: AccountingObjectControlIndicatorDto? = null,

    @Json(name = "value")
    val value: String? = null,

    @Json(name = "delta")
    val delta: String? = null,

    @Json(name = "statusId")
    val statusId: String? = null,

    @Json(name = "extendedStatus")
    val extendedStatus: String? = null
)
