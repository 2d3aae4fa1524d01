/*
 * Holds a nullable success flag and message that Moshi maps to JSON keys.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class JwtOperationResponse(

    @Json(name = "success")
    val success: Boolean? = null,

    @Json(name = "message")
    val message: String? = null
)
