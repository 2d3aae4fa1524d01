/*
 * Holds a nullable success flag and message, both defaulting to null when absent.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class JwtOperationResponseV2(

    @Json(name = "success")
    val success: Boolean? = null,

    @Json(name = "message")
    val message: String? = null
)
