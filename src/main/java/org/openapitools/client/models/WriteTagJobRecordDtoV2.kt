/*
 * Holds one JSON record for Moshi that links a write-tag job to an object by their ids, optionally
 * with both nested DTOs in full. It also carries a version number and audit fields, with dates
 * kept as plain strings.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Only id and deleted have no default, so both must be supplied; they override DeletedItemDto
 * members. Every other field falls back to null when its key is absent.
 */
data class WriteTagJobRecordDtoV2 (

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

    @Json(name = "writeTagJobId")
    val writeTagJobId: String? = null,

    @Json(name = "extendedWriteTagJob")
    val extendedWriteTagJob: WriteTagJobDtoV2? = null,

    @Json(name = "objectId")
    val objectId: String? = null,

    @Json(name = "extendedObject")
    val extendedObject: AccountingObjectDtoV2? = null

) : DeletedItemDto
