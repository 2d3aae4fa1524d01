/*
 * Wraps a nullable list of unknown-nomenclature records under the JSON key value.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class PostResponseInventoryUnknownNomenclatureRecord(
    @Json(name = "value")
    val value: List<InventoryUnknownNomenclatureRecordDto>? = null
)
