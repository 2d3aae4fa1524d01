/*
 * Moshi model of one history entry of a control indicator: the value, minimum, comment, change
 * type as both an id and an expanded enum, and the change date.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Dates are kept as raw strings and are not parsed here; id is required, and any other missing key
 * decodes to its null or false default.
 */
data class AccountingObjectControlIndicatorHistoryDto(
    @Json(name = "id")
    override val id: String,

    @Json(name = "value")
    val value: Double? = null,

    @Json(name = "minValue")
    val minValue: Double? = null,

    @Json(name = "comment")
    val comment: String? = null,

    @Json(name = "changeTypeId")
    val changeTypeId: String? = null,

    @Json(name = "extendedChangeType")
    val extendedChangeType: EnumDtoV2? = null,

    @Json(name = "changeDate")
    val changeDate: String? = null,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "accountingObjectControlIndicatorId")
    val accountingObjectControlIndicatorId: String? = null
) : DeletedItemDto
