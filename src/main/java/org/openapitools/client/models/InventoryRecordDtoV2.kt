/*
 * Describes one accounting object's line in an inventory, with its status, comment, reading date
 * and whether it was entered manually and why.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Only id is required and deleted defaults to false. manualInput is a nullable Boolean and
 * manualInputReasonId is a separate field, so nothing ties a reason to manualInput being true.
 * accountingObjectId and extendedAccountingObject are likewise independent values.
 */
data class InventoryRecordDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "inventoryId")
    val inventoryId: String? = null,

    @Json(name = "accountingObjectId")
    val accountingObjectId: String? = null,

    @Json(name = "inventoryRecordStatusId")
    val inventoryRecordStatusId: String? = null,

    @Json(name = "comment")
    val comment: String? = null,

    @Json(name = "manualInput")
    val manualInput: Boolean? = null,

    @Json(name = "readingDate")
    val readingDate: String? = null,

    @Json(name = "manualInputReasonId")
    val manualInputReasonId: String? = null,

    @Json(name = "extendedAccountingObject")
    val extendedAccountingObject: AccountingObjectDtoV2? = null
) : DeletedItemDto
