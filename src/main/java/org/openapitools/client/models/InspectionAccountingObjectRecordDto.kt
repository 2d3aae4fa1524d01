/*
 * Maps one JSON record tying an inspection to an accounting object, through Moshi's @Json key
 * names. The record carries audit fields, a status and indicator counts, and each plain id field
 * sits beside an optional nested object for the same inspection, accounting object or status.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Every property has a default, so the class can be built with no arguments. Only deleted is
 * non-null, defaulting to false. Dates stay unparsed strings. Data-class equality compares all 18
 * properties, nested objects included.
 */
data class InspectionAccountingObjectRecordDto(

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "deleted")
    val deleted: Boolean = false,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "version")
    val version: Int? = null,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "inspectionId")
    val inspectionId: String? = null,

    @Json(name = "extendedInspection")
    val extendedInspection: InspectionDto? = null,

    @Json(name = "accountingObjectId")
    val accountingObjectId: String? = null,

    @Json(name = "extendedAccountingObject")
    val extendedAccountingObject: AccountingObjectDtoV2? = null,

    @Json(name = "statusId")
    val statusId: String? = null,

    @Json(name = "extendedStatus")
    val extendedStatus: EnumDtoV2? = null,

    @Json(name = "comment")
    val comment: String? = null,

    @Json(name = "indicatorsCount")
    val indicatorsCount: Long? = null,

    @Json(name = "filledIndicatorsCount")
    val filledIndicatorsCount: Long? = null

)
