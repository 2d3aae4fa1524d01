/*
 * Holds one work type record read from or written to JSON, with each property tied by Moshi to its
 * JSON key; only id is non-nullable.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Declared as a plain class rather than a data class, so two instances with equal fields are still
 * unequal under equals.
 */
class WorkTypeDto (
    @Json(name = "id")
    val id: String,

    @Json(name = "deleted")
    val deleted: Boolean?,

    @Json(name = "dateInsert")
    val dateInsert: String?,

    @Json(name = "dateUpdate")
    val dateUpdate: String?,

    @Json(name = "version")
    val version: Int?,

    @Json(name = "catalogItemName")
    val catalogItemName: String?,

    @Json(name = "code")
    val code: String?,

    @Json(name = "userInserted")
    val userInserted: String?,

    @Json(name = "userUpdated")
    val userUpdated: String?,

    @Json(name = "name")
    val name: String?
)
