/*
 * Holds one accounting object line of a transit document, referenced by documentId and by
 * accountingObjectId, with an optional nested extendedAccountingObject.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * deleted is a nullable Boolean and the class does not implement DeletedItemDto, so it cannot be
 * passed where that type is expected. manualInput is nullable as well.
 */
data class TransitAccountingObjectRecordDtoV2(
    @Json(name = "documentId")
    val documentId: String? = null,

    @Json(name = "id")
    val id: String,

    @Json(name = "deleted")
    val deleted: Boolean? = null,

    @Json(name = "version")
    val version: Int? = null,

    @Json(name = "accountingObjectId")
    val accountingObjectId: String? = null,

    @Json(name = "extendedAccountingObject")
    val extendedAccountingObject: AccountingObjectDtoV2? = null,

    @Json(name = "transitRecordStatusId")
    val transitRecordStatusId: String? = null,

    @Json(name = "manualInput")
    val manualInput: Boolean? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null
)
