/*
 * All three strings (code, terminalId and unionAppVersion) are non-null with no defaults, so each
 * must be supplied.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class UnionGuestLoginDto(
    @Json(name = "code")
    val code: String,

    @Json(name = "terminalId")
    val terminalId: String,

    @Json(name = "unionAppVersion")
    val unionAppVersion: String
)
