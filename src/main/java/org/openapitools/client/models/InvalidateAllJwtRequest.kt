/*
 * Moshi-mapped request carrying a login and an access token, both nullable and defaulting to null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class InvalidateAllJwtRequest(

    @Json(name = "login")
    val login: String? = null,

    @Json(name = "accessToken")
    val accessToken: String? = null,
)
