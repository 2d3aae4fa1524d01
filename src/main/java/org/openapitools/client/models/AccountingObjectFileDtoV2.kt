/*
 * Holds a file entry with its url, thumbnail url and main-image flag. Every property is nullable,
 * so even an empty JSON object parses.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class AccountingObjectFileDtoV2(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "thumbnailUrl")
    val thumbnailUrl: String? = null,

    @Json(name = "mainImage")
    val mainImage: Boolean? = null
)
