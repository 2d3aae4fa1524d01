/*
 * Holds a QR payload whose fields Moshi maps from the JSON keys given.
 */
package ru.ixvelin.union.serverConnect.domain.entity

import com.squareup.moshi.Json

data class QRCodeContent(
    @Json(name = "type") val type: String,
    @Json(name = "version") val version: Int,
    @Json(name = "serverUrl") val serverUrl: String,
    @Json(name = "code") val code: String,
) {
    /**
     * Reference values to compare with type and version; nothing here checks them.
     */
    companion object {
        const val SUPPORTED_VERSION = 1
        const val UNION_GUEST_LOGIN_TYPE = "union-guest-login"
    }
}
