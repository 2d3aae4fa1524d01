/*
 * Holds a terminal's numerator entry for one nomenclatureId: actualNumber and terminalPrefix as
 * nullable Ints, plus the usual insert and update fields.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * version here is a nullable Int with no default of 1. The class overrides id and deleted from
 * DeletedItemDto.
 */
data class TerminalNomenclatureNumeratorDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "nomenclatureId")
    val nomenclatureId: String? = null,

    @Json(name = "actualNumber")
    val actualNumber: Int? = null,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "version")
    val version: Int? = null,

    @Json(name = "terminalPrefix")
    val terminalPrefix: Int? = null,

    @Json(name = "terminalId")
    val terminalId: String? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null
) : DeletedItemDto
