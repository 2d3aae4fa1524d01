/*
 * Moshi-mapped request body with an optional token, terminal flag defaulting true, required
 * terminalId.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class InvalidateJwtRequestV2(
    @Json(name = "token")
    val token: String? = null,

    @Json(name = "isTerminal")
    val isTerminal: Boolean? = true,

    @Json(name = "terminalId")
    val terminalId: String
)
