/*
 * A password change body with login, old password and new password. All three are nullable and
 * nothing here checks them.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class ChangePasswordRequestV2(
    @Json(name = "login")
    val login: String? = null,

    @Json(name = "oldPassword")
    val oldPassword: String? = null,

    @Json(name = "newPassword")
    val newPassword: String? = null
)
