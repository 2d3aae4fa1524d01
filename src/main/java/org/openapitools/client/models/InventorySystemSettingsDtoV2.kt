/*
 * Holds inventory settings as eight nullable Boolean flags, one per field that can be required,
 * plus the id and deleted members of DeletedItemDto.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class InventorySystemSettingsDtoV2(
    @Json(name = "requiredMolId")
    val requiredMolId: Boolean? = null,

    @Json(name = "requiredStructuralUnitId")
    val requiredStructuralUnitId: Boolean? = null,

    @Json(name = "requiredBalanceUnitId")
    val requiredBalanceUnitId: Boolean? = null,

    @Json(name = "requiredCreationDate")
    val requiredCreationDate: Boolean? = null,

    @Json(name = "requiredInventoryStartDate")
    val requiredInventoryStartDate: Boolean? = null,

    @Json(name = "requiredInventoryEndDateDate")
    val requiredInventoryEndDateDate: Boolean? = null,

    @Json(name = "requiredLocationId")
    val requiredLocationId: Boolean? = null,

    @Json(name = "requiredAddRegistersOnDate")
    val requiredAddRegistersOnDate: Boolean? = null,

    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false
) : DeletedItemDto
