/*
 * Reports the use flag and a list of domain names. Both are nullable, so either may be absent.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class ActiveDirectoryUseResponse(
    @Json(name = "use")
    val use: Boolean? = null,

    @Json(name = "domains")
    val domains: List<String>? = null
)
