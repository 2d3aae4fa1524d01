/*
 * Carries one optional token string under the JSON key token.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class FirebaseTokenDto(
    @Json(name = "token")
    val token: String? = null
)
