/*
 * The login request body. login and password are required, while domain, terminal id, app version,
 * FCM token and verification code are optional and stay null when not set.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class AuthRequest(
    @Json(name = "login")
    val login: String,

    @Json(name = "password")
    val password: String,

    @Json(name = "domain")
    val domain: String? = null,

    @Json(name = "terminalId")
    val terminalId: String? = null,

    @Json(name = "unionAppVersion")
    val unionAppVersion: String? = null,

    @Json(name = "tokenFCM")
    val tokenFCM: String? = null,

    @Json(name = "verificationCode")
    val verificationCode: String? = null
)
