/*
 * Moshi JSON model; version has no default so it must be passed explicitly, while isTerminal
 * defaults to true.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class SystemSettingsTerminalInfoDtoV2 (
    @Json(name = "version")
    val version: String?,
    @Json(name = "isTerminal")
    val isTerminal: Boolean? = true

)
