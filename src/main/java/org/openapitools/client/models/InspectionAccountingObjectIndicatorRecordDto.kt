/*
 * Holds one indicator reading taken during an inspection, with its value, delta, status and the
 * full indicator it measures.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Unlike most models here, it does not implement DeletedItemDto, and its deleted field is a
 * nullable Boolean with no false default; status appears both as statusId and status strings and
 * as an embedded EnumDtoV2, with nothing keeping them in step.
 */
data class InspectionAccountingObjectIndicatorRecordDto(
    @Json(name = "id")
    val id: String,

    @Json(name = "extendedAccountingObjectControlIndicator")
    val extendedAccountingObjectControlIndicator: AccountingObjectControlIndicatorDto? = null,

    @Json(name = "value")
    val value: Double? = null,

    @Json(name = "delta")
    val delta: Double? = null,

    @Json(name = "statusId")
    val statusId: String? = null,

    @Json(name = "status")
    val status: String? = null,

    @Json(name = "deleted")
    val deleted: Boolean? = null,

    @Json(name = "extendedStatus")
    val extendedStatus: EnumDtoV2? = null
)
