/*
 * Describes a malfunction catalog entry with name, description, duration and normative index, and
 * implements DeletedItemDto.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Only id is required and deleted defaults to false. widooDateUpdate is an Int while dateInsert
 * and dateUpdate are strings, so it cannot be compared to them directly. duration and
 * normativeIndex are strings too, so nothing here treats them as numbers.
 */
data class MalfunctionDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "widooDateUpdate")
    val widooDateUpdate: Int? = null,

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

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "duration")
    val duration: String? = null,

    @Json(name = "normativeIndex")
    val normativeIndex: String? = null
) : DeletedItemDto
