/*
 * Pairs a required id with a required, non-null ExportPartBufferInformationV2. Neither has a
 * default.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class SyncInformationV2(
    @Json(name = "id")
    val id: String,

    @Json(name = "exportPartBufferInformation")
    val exportPartBufferInformation: ExportPartBufferInformationV2
)
