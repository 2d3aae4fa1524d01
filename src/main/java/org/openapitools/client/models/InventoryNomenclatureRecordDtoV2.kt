/*
 * Describes one nomenclature line of an inventory, with expected and actual counts, an amount to
 * add, its remains reference and a list of location ids.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * expectedCount, actualCount and countToAdd are BigDecimal, so fractional amounts stay exact: 0.1
 * plus 0.2 gives exactly 0.3, where Double would give 0.30000000000000004. Because data class
 * equality uses BigDecimal.equals, which also compares scale, two records differing only by 1.0
 * versus 1.00 are not equal. The remains name, factory number and code are copied out beside
 * extendedRemains and are not derived from it.
 */
data class InventoryNomenclatureRecordDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "inventoryId")
    val inventoryId: String? = null,

    @Json(name = "expectedCount")
    val expectedCount: BigDecimal? = null,

    @Json(name = "actualCount")
    val actualCount: BigDecimal? = null,

    @Json(name = "comment")
    val comment: String? = null,

    @Json(name = "remainsId")
    val remainsId: String? = null,

    @Json(name = "remainsNomenclatureName")
    val remainsNomenclatureName: String? = null,

    @Json(name = "remainsFactoryNumber")
    val remainsFactoryNumber: String? = null,

    @Json(name = "remainsNomenclatureCode")
    val remainsNomenclatureCode: String? = null,

    @Json(name = "inventoryDocumentNumber")
    val inventoryDocumentNumber: String? = null,

    @Json(name = "actualCountDateUpdate")
    val actualCountDateUpdate: String? = null,

    @Json(name = "countToAdd")
    val countToAdd: BigDecimal? = null,

    @Json(name = "extendedRemains")
    val extendedRemains: RemainsDtoV2? = null,

    @Json(name = "locations")
    val locations: List<String>? = null
) : DeletedItemDto
