/*
 * Holds one optional client string, read from the JSON key client.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class ServerInformationResponseV2(
    @Json(name = "client")
    val client: String? = null
)
