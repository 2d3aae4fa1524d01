/*
 * Carries an image's id, full URL and thumbnail URL as nullable Moshi-mapped strings, each
 * defaulting to null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class AccountingObjectMainImageDataDtoV2 (

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "thumbnailUrl")
    val thumbnailUrl: String? = null

)
