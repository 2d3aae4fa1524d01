/*
 * Moshi model of a control indicator on an accounting object. It holds the min, max, actual and
 * normal values, the maintenance figures, its history entries and audit fields, plus the id and
 * deleted flag required by DeletedItemDto.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * history defaults to an empty list, so when the key is absent, code can iterate it without a null
 * check; the numeric readings stay null when missing, and id is the only field that must be
 * present.
 */
data class AccountingObjectControlIndicatorDto(
    @Json(name = "id")
    override val id: String,

    @Json(name = "extendedControlIndicator")
    val extendedControlIndicator: ControlIndicatorDto? = null,

    @Json(name = "minValue")
    val minValue: Double? = null,

    @Json(name = "maxValue")
    val maxValue: Double? = null,

    @Json(name = "actualValue")
    val actualValue: Double? = null,

    @Json(name = "normalValue")
    val normalValue: Double? = null,

    @Json(name = "statusId")
    val statusId: String? = null,

    @Json(name = "remainingUntilMaintenance")
    val remainingUntilMaintenance: Double? = null,

    @Json(name = "serviceInterval")
    val serviceInterval: Double? = null,

    @Json(name = "history")
    val history: List<AccountingObjectControlIndicatorHistoryDto> = emptyList(),

    @Json(name = "lastCheckDate")
    val lastCheckDate: String? = null,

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

    @Json(name = "accountingObjectId")
    val accountingObjectId: String? = null,

    @Json(name = "controlIndicatorId")
    val controlIndicatorId: String? = null
) : DeletedItemDto
