/*
 * Wraps one optional reason string, sent under the JSON key reason.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class RejectQuickTaskRequest(
    @Json(name = "reason")
    val reason: String? = null
)
