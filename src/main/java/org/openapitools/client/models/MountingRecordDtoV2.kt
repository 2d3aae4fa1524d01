/*
 * Models one record that ties a mounting to an accounting object, mapped to JSON by Moshi. Each
 * side appears as an id and, optionally, as a full nested object, alongside version and
 * insert/update audit fields.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Only id and deleted are required, and both override DeletedItemDto; every other property is
 * nullable and defaults to null.
 */
data class MountingRecordDtoV2 (
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean,

    @Json(name = "version")
    val version: Int? = null,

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

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "mountingId")
    val mountingId: String? = null,

    @Json(name = "extendedMounting")
    val extendedMounting: MountingDtoV2? = null,

    @Json(name = "accountingObjectId")
    val accountingObjectId: String? = null,

    @Json(name = "extendedAccountingObject")
    val extendedAccountingObject: AccountingObjectDtoV2? = null

) : DeletedItemDto
