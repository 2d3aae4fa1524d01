/*
 * Links one accounting object to an action through accountingObjectId and actionId, optionally
 * with a full copy of the object.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Has id and deleted, both with defaults, but does not implement DeletedItemDto, so code typed on
 * that interface cannot take it.
 */
data class ActionRecordDtoV2(
    @Json(name = "id")
    val id: String = "",

    @Json(name = "deleted")
    val deleted: Boolean = false,

    @Json(name = "accountingObjectId")
    val accountingObjectId: String? = null,

    @Json(name = "actionId")
    val actionId: String? = null,

    @Json(name = "insertDate")
    val insertDate: String? = null,

    @Json(name = "extendedAccountingObject")
    val extendedAccountingObject: AccountingObjectDtoV2? = null
)
