package org.openapitools.client.models

import com.squareup.moshi.Json

data class JwtResponseV2(
    @Json(name = "accessToken")
    val accessToken: String? = null,

    @Json(name = "refreshToken")
    val refreshToken: String? = null,

    @Json(name = "login")
    val login: String? = null,

    @Json(name = "verificationCodeRequired")
    val verificationCodeRequired: Boolean? = null,

    @Json(name = "temporaryPassword")
    val temporaryPassword: Boolean? = null
)
