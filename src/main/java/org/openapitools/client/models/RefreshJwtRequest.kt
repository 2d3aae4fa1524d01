/*
 * Carries a refreshToken, which callers must pass even when it is null, and an optional
 * terminalId.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class RefreshJwtRequest(
    @Json(name = "refreshToken")
    val refreshToken: String?,

    @Json(name = "terminalId")
    val terminalId: String? = null
)
