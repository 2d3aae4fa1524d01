/*
 * The login result, with access and refresh tokens and the two flags verificationCodeRequired and
 * temporaryPassword. Every property is nullable, so a reply can lack the tokens.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class AuthResponse(
    @Json(name = "accessToken")
    val accessToken: String? = null,

    @Json(name = "refreshToken")
    val refreshToken: String? = null,

    @Json(name = "userLogin")
    val userLogin: String? = null,

    @Json(name = "verificationCodeRequired")
    val verificationCodeRequired: Boolean? = null,

    @Json(name = "temporaryPassword")
    val temporaryPassword: Boolean? = null
)
