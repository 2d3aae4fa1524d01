/*
 * Describes, for JSON mapping with Moshi, the settings of a routine task, including whether an
 * identifier scan is required.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * This is a plain class, so equality is by reference. identifierScanRequired is nullable but
 * defaults to false, and version defaults to 0.
 */
class RoutineTaskSettingsDto(

    @Json(name = "id")
    val id: String,

    @Json(name = "deleted")
    val deleted: Boolean = false,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "version")
    val version: Int = 0,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "identifierScanRequired")
    val identifierScanRequired: Boolean? = false
)
