package org.openapitools.client.models

import com.squareup.moshi.Json

data class JwtRequestV2(
    @Json(name = "login")
    val login: String? = null,

    @Json(name = "password")
    val password: String? = null,

    @Json(name = "activeDirectory")
    val activeDirectory: Boolean? = null,

    @Json(name = "activeDirectoryDomainName")
    val activeDirectoryDomainName: String? = null,

    @Json(name = "terminalId")
    val terminalId: String? = null,

    @Json(name = "unionAppVersion")
    val unionAppVersion: String? = null,

    @Json(name = "pushNotificationId")
    val pushNotificationId: String? = null,

    @Json(name = "verificationCode")
    val verificationCode: String? = null
)
