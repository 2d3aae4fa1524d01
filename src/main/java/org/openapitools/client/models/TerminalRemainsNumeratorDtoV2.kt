/*
 * Holds a terminal's numerator entry for one remainsId, with nullable Int fields actualNumber,
 * version and terminalPrefix.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * It has no date or user fields, unlike TerminalNomenclatureNumeratorDtoV2, and it overrides id
 * and deleted.
 */
data class TerminalRemainsNumeratorDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "remainsId")
    val remainsId: String? = null,

    @Json(name = "actualNumber")
    val actualNumber: Int? = null,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "version")
    val version: Int? = null,

    @Json(name = "terminalPrefix")
    val terminalPrefix: Int? = null,

    @Json(name = "terminalId")
    val terminalId: String? = null
) : DeletedItemDto
