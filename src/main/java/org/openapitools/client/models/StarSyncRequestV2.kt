/*
 * Request body with date, terminalId and unionAppVersion, all optional strings. The date is kept
 * as text, not parsed.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class StarSyncRequestV2(
    @Json(name = "date")
    val date: String? = null,

    @Json(name = "terminalId")
    val terminalId: String? = null,

    @Json(name = "unionAppVersion")
    val unionAppVersion: String? = null
)
