/*
 * Wraps a required list of unknown-nomenclature records under the JSON key
 * inventoryUnknownNomenclatureRecords rather than values.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class InventoryUnknownNomenclatureRecordDtos(
    @Json(name = "inventoryUnknownNomenclatureRecords")
    val inventoryUnknownNomenclatureRecords: List<InventoryUnknownNomenclatureRecordDto>
)
