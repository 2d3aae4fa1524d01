/*
 * Holds two nullable flags about the planned start and end dates of a blind inventory, keyed by a
 * required id. It is not a DeletedItemDto.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class BlindInventoryRulesSettingsDto(
    @Json(name = "id")
    val id: String,

    @Json(name = "forbidStartInventoryBeforePlannedStartDate")
    val forbidStartInventoryBeforePlannedStartDate: Boolean? = null,

    @Json(name = "forbidWorkWithInventoryAfterPlannedEndDate")
    val forbidWorkWithInventoryAfterPlannedEndDate: Boolean? = null
)
