/*
 * Moshi model of one export part; id, entityModel and table are required, and only count may be
 * absent.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class ExportPartInformationV2 (
    @Json(name = "id")
    val id: String,

    @Json(name = "count")
    val count: Int? = null,

    @Json(name = "entityModel")
    val entityModel: EntityModelV2,

    @Json(name = "table")
    val table: String
)
