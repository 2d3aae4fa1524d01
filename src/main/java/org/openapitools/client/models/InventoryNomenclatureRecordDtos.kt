/*
 * Wraps a required list of nomenclature records under the JSON key values.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class InventoryNomenclatureRecordDtos(
    @Json(name = "values")
    val values: List<InventoryNomenclatureRecordDtoV2>
)
