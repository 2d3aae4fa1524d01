/*
 * Maps one JSON event field record to Kotlin properties for Moshi, using the key in each @Json
 * annotation; dateInsert and dateUpdate stay raw strings, not parsed dates.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Only id and deleted lack defaults, so every instance must supply them; they also implement the
 * members of DeletedItemDto.
 */
data class EventFieldDtoV2 (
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

    @Json(name = "eventLogId")
    val eventLogId: String? = null,

    @Json(name = "fieldName")
    val fieldName: String? = null,

    @Json(name = "fieldValue")
    val fieldValue: String? = null
) : DeletedItemDto
