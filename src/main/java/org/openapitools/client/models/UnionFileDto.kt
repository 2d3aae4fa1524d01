/*
 * Links a file, by unionFileId, to an entity, by entityId. Both ids are required. deleted defaults
 * to false, and imageType and dateUpdate default to null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class UnionFileDto(
    @Json(name = "deleted")
    val deleted: Boolean = false,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "entityId")
    val entityId: String,

    @Json(name = "unionFileId")
    val unionFileId: String,

    @Json(name = "imageType")
    val imageType: String? = null
)
