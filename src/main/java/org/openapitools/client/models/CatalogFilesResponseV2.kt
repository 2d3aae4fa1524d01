/*
 * Returns a nullable list of file strings under the JSON key files.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class CatalogFilesResponseV2(
    @Json(name = "files")
    val files: List<String>? = null
)
