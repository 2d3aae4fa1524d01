/*
 * Models one terminal record for Moshi JSON mapping, with each property bound to its same-named
 * key; dates stay raw strings and version is an Int.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Because terminalPrefix has no default and is non-nullable, every construction must supply a
 * string for it, while all other fields default to null.
 */
data class TerminalInformationDtoV2 (
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "deleted")
    val deleted: Boolean? = null,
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
    @Json(name = "terminalId")
    val terminalId: String? = null,
    @Json(name = "terminalPrefix")
    val terminalPrefix: String,
    @Json(name = "lastSyncDate")
    val lastSyncDate: String? = null,
    @Json(name = "lastUserLogin")
    val lastUserLogin: String? = null

)
