/*
 * Holds the same two nullable fields and JSON keys as InvalidateAllJwtRequest.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class InvalidateAllJwtRequestV2(

    @Json(name = "login")
    val login: String? = null,

    @Json(name = "accessToken")
    val accessToken: String? = null
)
